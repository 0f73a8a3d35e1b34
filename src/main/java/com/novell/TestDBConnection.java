package com.novell;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;

public class TestDBConnection {
	
	/**
	 * Method to test the db connection
	 * @param adminUserName
	 * @param adminPasswd
	 * @param url
	 * @param type
	 * @param jarfileName
	 */
	public void testConnection(String adminUserName, String adminPasswd, 
			String url, String type, String jarfileName){

		String oracleDBDriver = "oracle.jdbc.driver.OracleDriver";
		String mssqlDBDriver = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
		String pgDBDriver = "org.postgresql.Driver";
		Connection con = null;
		
		String message = null; 

		String dbDriver = null;

		// These checks are not chained with else, so when the type names more than one database
		// the last match wins: SQL Server over PostgreSQL over Oracle. If none match, the driver
		// name stays null and loading fails.
		if(type.contains("Oracle")){
			dbDriver = oracleDBDriver;
		}
		if(type.contains("PostgreSQL")){
			dbDriver = pgDBDriver;
		}
		if(type.contains("SQL Server")){
			dbDriver = mssqlDBDriver;
		}

		try{
			con = getJDBCConnection(jarfileName, dbDriver, url, adminUserName, adminPasswd);
			if(con != null){
				DatabaseMetaData meta = con.getMetaData();
				message = new StringBuilder("Database connection successfull \n").
						append(meta.getDriverName()).append(" ").
						append(meta.getDriverVersion()).toString();
				System.out.println(message);
			}
			else{
				message = "Database connection failed...Please enter the correct data.";
				System.out.println(message);
			}
		}catch(SQLException e){
		} finally{
			try{
				if(con != null){
					con.close();
				}
			}catch(SQLException e){}
		}

	}
	
	/**
	 * Method to do a JDBC connection 
	 * @param dbJarFileName
	 * @param dbDriver
	 * @param dbJdbcUrl
	 * @param adminUser
	 * @param adminPwd
	 * @return Connection object
	 */
	@SuppressWarnings("resource")
	public Connection getJDBCConnection(String dbJarFileName, String dbDriver, 
			String dbJdbcUrl, String adminUser, String adminPwd){

		URL jarUrl = null;  
		URLClassLoader classLoader = null;
		Connection con = null;

		try {  
			File jarFile = new File(dbJarFileName);  
			jarUrl = jarFile.toURL();  
			// Each call builds a new loader over only this jar and registers one more driver.
			classLoader = new URLClassLoader(new URL[] {jarUrl});  
			Driver driver = (Driver) Class.forName(dbDriver, true, classLoader).newInstance();  
			// Send the driver through a shim to the 'system' classes, since java.sql.
			// DriverManager will only talk to other classes in the system classloader.
			// So if we don't do this, DriverManager will refuse to load the driver.
			DriverManager.registerDriver(new DriverShim(driver));  
		} catch (ClassNotFoundException e) {
		} catch (Exception e) {
		}


		// Connection
		try {
			// Runs even when loading or registering the driver failed, so any driver already known
			// to DriverManager that accepts the URL can still answer. Returns null on
			// SQLException.
			con = DriverManager.getConnection(dbJdbcUrl, adminUser, adminPwd);    
		}catch (SQLException e) {}
		
		return con;
	}
	
	public static void main(String[] args) {
		// Arguments are positional: user, password, JDBC URL, database type, driver jar path.
		if(args.length < 5) {
			System.exit(1);
		}
		TestDBConnection connection = new TestDBConnection();
		String adminUserName = args[0];
		String adminPasswd = args[1];
		String url = args[2];
		String type = args[3];
		String jarfileName = args[4];
		if(adminUserName != null && adminPasswd != null && url != null
				&& type != null && jarfileName != null ) {
			connection.testConnection(adminUserName, adminPasswd, url, type, jarfileName);
			// Exits 0 even when the connection failed; the outcome is reported only in the printed
			// text.
			System.exit(0);
		} else {
			System.exit(1);			
		}

	}
}
