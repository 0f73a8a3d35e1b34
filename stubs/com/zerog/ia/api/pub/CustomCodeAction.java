// Stand-in for the installer's custom code API, which only the installer itself ships.
package com.zerog.ia.api.pub;

public abstract class CustomCodeAction {

  public abstract void install(InstallerProxy ip) throws InstallException;

  public abstract void uninstall(UninstallerProxy ip) throws InstallException;

  public abstract String getInstallStatusMessage();

  public abstract String getUninstallStatusMessage();
}
