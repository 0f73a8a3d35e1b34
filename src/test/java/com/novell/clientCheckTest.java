/*
 * Each case writes a registry file with at most one key, runs clientCheck with a GUI installer and
 * product version 3.0.0, and compares the string variables it sets.
 */
package com.novell;

import static org.junit.Assert.assertEquals;

import com.zerog.ia.api.pub.InstallerProxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class clientCheckTest {

  private static final String KEY = "[HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\";

  /** Runs clientCheck in a non-silent UI on a registry that holds the given lines. */
  private Map<String, Object> install(String registry) throws Exception {
    Path file = Files.createTempFile("registry", ".reg");
    Files.writeString(file, "Windows Registry Editor Version 5.00\n\n" + registry);
    System.setProperty("registry.file", file.toString());
    // A HashMap copy is needed because Map.of is immutable and the proxy stores each setVariable
    // call into this same map.
    Map<String, Object> variables = new HashMap<>(Map.of("INSTALLER_UI", "GUI", "PRODUCT_VERSION_NUMBER", "3.0.0"));
    new clientCheck().install(new InstallerProxy(variables));
    return variables;
  }

  @Test
  public void clientVersion() throws Exception {
    // Columns are major, minor, expected CLIENT_AVAILABLE and CLIENT_4.91_OR_ABOVE; minor 5a
    // parses to 90 and 5b to 91, so 4.90 falls short, 4.91 and 5.0 pass, and no key sets both
    // false.
    String[][] cases = {{"00000004", "0000005a", "true", "false"}, {"00000004", "0000005b", "true", "true"},
                        {"00000005", "00000000", "true", "true"}, {null, null, "false", "false"}};
    for (String[] c : cases) {
      Map<String, Object> variables = install(c[0] == null ? "" : KEY + "NetWareWorkstation\\CurrentVersion]\n"
          + "\"MajorVersion\"=dword:" + c[0] + "\n\"MinorVersion\"=dword:" + c[1] + "\n");
      assertEquals(c[0] + "." + c[1], c[2], variables.get("CLIENT_AVAILABLE"));
      assertEquals(c[0] + "." + c[1], c[3], variables.get("CLIENT_4.91_OR_ABOVE"));
    }
  }

  @Test
  public void futureNmasVersion() throws Exception {
    // 3.1.2 lies above the product version 3.0.0 and 2.2.4 below it; the stub strips the quotes,
    // so the version reads back exactly as written.
    String[][] cases = {{"2.2.4", "false"}, {"3.1.2", "true"}};
    for (String[] c : cases) {
      Map<String, Object> variables = install(KEY + "NMAS\\client_info]\n\"version\"=\"" + c[0] + "\"\n");
      assertEquals(c[0], c[1], variables.get("FUTURE_NMAS_AVAILABLE"));
      assertEquals(c[0], variables.get("FUTURE_NMAS_VERSION"));
    }
  }

  @Test
  public void niciVersion() throws Exception {
    // 0000201f and 00002020 are adjacent dwords, so NICI_AVAILABLE turns true between them, and a
    // missing key gives false.
    String[][] cases = {{"0000201f", "false"}, {"00002020", "true"}, {null, "false"}};
    for (String[] c : cases) {
      Map<String, Object> variables = install(c[0] == null ? "" : KEY + "NICI]\n\"Version\"=dword:" + c[0] + "\n");
      assertEquals(c[0], c[1], variables.get("NICI_AVAILABLE"));
    }
  }
}
