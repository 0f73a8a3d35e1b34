/*
 * Deletes a fixed set of Novell NMAS registry keys and values, plus one Windows uninstall entry,
 * when the installer runs this action. install builds one SimpleRegistryManagerPlus from the
 * installer proxy and issues every deletion in a set order. uninstall does nothing.
 */
package com.novell;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;
import com.zerog.ia.customcode.win32.registry.SimpleRegistryManagerPlus;

public class Registry extends CustomCodeAction {

  public void install(InstallerProxy ip) throws InstallException {
      SimpleRegistryManagerPlus rm = new SimpleRegistryManagerPlus(ip);
      
      // The value named 00000007 is removed from the LCM Paths key, and the key itself is kept.
      rm.deleteRegistryKeyValue("HKEY_LOCAL_MACHINE\\Software\\Novell\\NMAS\\1.0\\LCM Paths", "00000007");
	// Clearance, Methods and Server are deleted before Requested, so each of these subkeys is gone
	// before its parent is removed.
	rm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\NMAS\\1.0\\Requested\\Clearance");
	rm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\NMAS\\1.0\\Requested\\Methods");
	rm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\NMAS\\1.0\\Requested\\Server");
	rm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\NMAS\\1.0\\Requested");
	// Each listed version subkey is deleted before the NMAS Client Components parent key.
	rm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\NMAS Client Components\\2.1");
	rm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\NMAS Client Components\\2.2");
	rm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\NMAS Client Components\\2.2.1");
	rm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\NMAS Client Components\\2.2.2");
	rm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\NMAS Client Components\\2.2.3");
	rm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\NMAS Client Components\\2.2.4");	
	rm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\NMAS Client Components\\2.3");	
	rm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\NMAS Client Components");
	// Only the Version and password enable values are removed here, and the 1.0 key itself is
	// kept.
	rm.deleteRegistryKeyValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\NMAS\\1.0", "Version");
	rm.deleteRegistryKeyValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\Novell\\NMAS\\1.0", "password enable");

     // Removes the product entry stored under the Windows Uninstall key with this GUID name.
     rm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\{21F5098D-0C9E-4637-AD49-F037F6275990}");
  }

  /**
   * Nothing is restored on uninstall.
   */
  public void uninstall(UninstallerProxy ip) throws InstallException {
  }

	/**
	 * The same status text is shown for install and uninstall.
	 */
	public String getInstallStatusMessage()
	{
		return "My Action";
	}


	public String getUninstallStatusMessage()
	{
		return "My Action";
	}

}
