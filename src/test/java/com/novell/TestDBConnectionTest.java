/*
 * Runs TestDBConnection against the database named by the db.* system properties and judges the
 * outcome only by the text it prints to standard output.
 */
package com.novell;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

/** Needs the local PostgreSQL that the README's test command starts; the driver jar is on no class path. */
public class TestDBConnectionTest {

  private String testConnection(String password) {
    // Standard output is swapped for a buffer and restored in finally, so a thrown exception never
    // leaves later tests printing into it.
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      new TestDBConnection().testConnection(System.getProperty("db.user"), password,
          System.getProperty("db.url"), "PostgreSQL", System.getProperty("driver.jar"));
    } finally {
      System.setOut(out);
    }
    return printed.toString();
  }

  @Test
  public void connectsThroughTheDriverJar() {
    String printed = testConnection(System.getProperty("db.password"));
    assertTrue(printed, printed.contains("Database connection successfull"));
    assertTrue(printed, printed.contains("PostgreSQL JDBC Driver 42."));
  }

  @Test
  public void wrongPasswordFails() {
    // Appending a suffix makes the password wrong while the user and URL stay valid.
    String printed = testConnection(System.getProperty("db.password") + "-wrong");
    assertTrue(printed, printed.contains("Database connection failed...Please enter the correct data."));
  }
}
