// Stand-in for the installer's custom code API, which only the installer itself ships:
// it holds the installer variables in the map that its creator hands in.
package com.zerog.ia.api.pub;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstallerProxy {

  private static final Pattern VARIABLE = Pattern.compile("\\$([^$\\s]+)\\$");

  private final Map<String, Object> variables;

  public InstallerProxy(Map<String, Object> variables) {
    this.variables = variables;
  }

  public void setVariable(String name, Object value) {
    variables.put(name, value);
  }

  /** Replaces each $NAME$ by that variable's value; a name with no value stays as written. */
  public String substitute(String text) {
    Matcher m = VARIABLE.matcher(text);
    StringBuilder out = new StringBuilder();
    while (m.find()) {
      Object value = variables.get(m.group(1));
      m.appendReplacement(out, Matcher.quoteReplacement(value == null ? m.group() : String.valueOf(value)));
    }
    return m.appendTail(out).toString();
  }
}
