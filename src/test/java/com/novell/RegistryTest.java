/*
 * Writes a throwaway .reg file, points the file-backed registry stub at it, runs Registry.install
 * with no installer variables and searches the rewritten text. The test expects the NMAS values
 * and subkeys, the NMAS Client Components keys and one uninstall entry to vanish, while the NMAS
 * 1.0 key, its Path value, one LCM value and a sibling uninstall key stay.
 */
package com.novell;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.pub.InstallerProxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import org.junit.Test;

public class RegistryTest {

  @Test
  public void installRemovesTheNmasKeysAndValuesAndKeepsTheRest() throws Exception {
    Path file = Files.createTempFile("registry", ".reg");
    Files.writeString(file, """
        Windows Registry Editor Version 5.00

        [HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\NMAS\\1.0]
        "Version"="3.0.0"
        "password enable"=dword:00000001
        "Path"="C:\\\\Novell"

        [HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\NMAS\\1.0\\LCM Paths]
        "00000007"="lcm7.dll"
        "00000008"="lcm8.dll"

        [HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\NMAS\\1.0\\Requested]

        [HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\NMAS\\1.0\\Requested\\Clearance]
        "Level"="1"

        [HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\NMAS Client Components]

        [HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\NMAS Client Components\\2.2.1]

        [HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\{21F5098D-0C9E-4637-AD49-F037F6275990}]

        [HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Other]
        """);
    // The stub reads registry.file each time one is constructed, so this must be set before
    // install runs.
    System.setProperty("registry.file", file.toString());

    new Registry().install(new InstallerProxy(new HashMap<>()));

    String registry = Files.readString(file);
    // Requested and NMAS Client Components each hold a subkey, and the stub removes a key only
    // once no subkey is left under it, so their absence also shows their subkeys went first.
    for (String removed : new String[] {"\"00000007\"", "Requested", "Clearance", "NMAS Client Components",
                                        "{21F5098D", "\"Version\"", "\"password enable\""})
      assertFalse(removed, registry.contains(removed));
    for (String kept : new String[] {"[HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\NMAS\\1.0]", "\"Path\"",
                                     "\"00000008\"", "Uninstall\\Other]"})
      assertTrue(kept, registry.contains(kept));
  }
}
