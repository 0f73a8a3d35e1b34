// Stand-in for the installer's part in running a custom code action, and no more:
//   java -Dregistry.file=FILE.reg -cp target/classes Launcher install|uninstall CLASS [NAME=value ...]
// It creates CLASS, prints its status message, calls install or uninstall, then prints every
// installer variable as NAME=value.
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;
import java.util.LinkedHashMap;
import java.util.Map;

public class Launcher {

  public static void main(String[] args) throws Exception {
    Map<String, Object> variables = new LinkedHashMap<>();
    for (int i = 2; i < args.length; i++) {
      int eq = args[i].indexOf('=');
      variables.put(args[i].substring(0, eq), args[i].substring(eq + 1));
    }
    CustomCodeAction action = (CustomCodeAction) Class.forName(args[1]).getDeclaredConstructor().newInstance();
    try {
      if (args[0].equals("uninstall")) {
        System.out.println(action.getUninstallStatusMessage());
        action.uninstall(new UninstallerProxy());
      } else {
        System.out.println(action.getInstallStatusMessage());
        action.install(new InstallerProxy(variables));
      }
    } catch (InstallException e) {
      System.out.println(e);
      System.exit(1);
    }
    variables.forEach((name, value) -> System.out.println(name + "=" + value));
  }
}
