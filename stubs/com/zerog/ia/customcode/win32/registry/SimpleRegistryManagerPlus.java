// Stand-in for the installer's Windows registry access, for machines without Windows: the
// registry is a text file in the .reg export format, at the path in the system property
// registry.file, and each change is written back to it.
package com.zerog.ia.customcode.win32.registry;

import com.zerog.ia.api.pub.InstallerProxy;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;

public class SimpleRegistryManagerPlus {

  private final Path file = Paths.get(System.getProperty("registry.file"));
  // Key path -> value name -> that value's line as written; paths and names match whatever their case.
  private final Map<String, Map<String, String>> keys = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

  public SimpleRegistryManagerPlus(InstallerProxy ip) {
    Map<String, String> values = null;
    try {
      for (String line : Files.readAllLines(file)) {
        line = line.trim();
        if (line.startsWith("[") && line.endsWith("]"))
          values = keys.computeIfAbsent(line.substring(1, line.length() - 1),
                                        k -> new TreeMap<>(String.CASE_INSENSITIVE_ORDER));
        else if (values != null && line.startsWith("\""))
          values.put(line.substring(1, line.indexOf("\"=")), line);
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** An Integer for a dword, a String for text, null when the key or the value is absent. */
  public Object getRegistryKeyValue(String key, String name) {
    String line = keys.getOrDefault(key, Map.of()).get(name);
    if (line == null)
      return null;
    String data = line.substring(line.indexOf("\"=") + 2);
    if (data.startsWith("dword:"))
      return (int) Long.parseLong(data.substring(6), 16);
    return data.substring(1, data.length() - 1).replaceAll("\\\\(.)", "$1");
  }

  public void deleteRegistryKeyValue(String key, String name) {
    Map<String, String> values = keys.get(key);
    if (values != null && values.remove(name) != null)
      write();
  }

  /** Like Windows, removes a key only when no subkeys are left under it. */
  public void deleteRegistryKey(String key) {
    String prefix = key + "\\";
    if (keys.keySet().stream().noneMatch(k -> k.regionMatches(true, 0, prefix, 0, prefix.length()))
        && keys.remove(key) != null)
      write();
  }

  private void write() {
    StringBuilder out = new StringBuilder("Windows Registry Editor Version 5.00\n");
    keys.forEach((key, values) -> {
      out.append("\n[").append(key).append("]\n");
      values.values().forEach(line -> out.append(line).append('\n'));
    });
    try {
      Files.writeString(file, out);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
