package com.lordara.inisafenet.iniplugin.log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Logger 에서 사용될 정책과 관련된 Class이다.
 * <br>
 * 다음과 같이 Log 관련 정책을 지정한 파일을 읽고 그 값을 해당 Class 의 property 의 값으로 저장한다.
 * <br>
 * <pre> 
 * #Log Class
 * LOG_CLASS=com.lordara.inisafenet.iniplugin.log.FileLogger
 *
 * #Log File Settings
 * LOG_FILE=/usr/local/bin/myapp.log
 * LOG_TERM=DAY
 *
 * #Log Class Rank
 * LOG_DEFAULT=WARNNING
 * my.package.ClassName=DEBUG
 *
 * #Date Format
 * LOG_DATE_FORMAT=dd MMM yyyy HH:mm:ss
 *  
 * </pre>
 * 
 *
 */
public class LogPolicyImpl implements FileLogPolicy {

	private int 			defaultSeverity;
	private Hashtable 		extraProperties ;
	private String 			policyPath;
	private Properties 		properties;
	private String			dateFormat ;
	private String 			logClass ;
	private String 			logFile ;
	private String 			logTerm ;

	/**
	 * Property File 이름을 원하는 파일 정책에 대한 log 정책을 생성한다.
	 *
	 * @param policyPath 정책을 지정한 Property 파일의 resource 경로
	 * @throws LoggerException 로깅을 할때 발생하는 모든 Exception 예외, 이 예외가 발생하면 로깅을 하지 않는다.
	 * @see Logger
	 */
	public LogPolicyImpl(String policyPath) throws LoggerException
	{
		this.policyPath = policyPath;

		loadProperty(policyPath);
		loadSettings();
	}

	/**
	 * Property 의 값과 필요한 log 관련 정보를 이용해서 정책을 생성한다.
	 * @param properties log 정책을 가지고 있는 Property
	 * @throws LoggerException
	 */
	public LogPolicyImpl(Properties properties) throws LoggerException
	{
		// The given Properties object is kept by reference, and policyPath stays null.
		this.properties = properties;
		loadSettings();
	}

	/*
	 * Message 를 기록하기 위한 property 정보를 load 해서 logger 에서 각 관련 private member 에 대한 값들을 세팅한다.
	 *
	 */
	private void loadSettings() throws LoggerException
	{
		Enumeration plist = properties.propertyNames();

		extraProperties = new Hashtable();

		// 우선 각각의 값을 할당한다.
		logClass = properties.getProperty("LOG_CLASS","com.lordara.inisafenet.iniplugin.log.SimpleLogger") ;
		logFile = properties.getProperty("LOG_FILE","logfile") ;
		logTerm = properties.getProperty("LOG_TERM","DAY") ;
		dateFormat = properties.getProperty("LOG_DATE_FORMAT","yyyy-MM-dd a hh:mm:ss") ;
		// The defaults are the SimpleLogger class, "logfile", DAY, a 12-hour date pattern and
		// NONE. With NONE, nothing is logged unless a class entry allows it. An unrecognised
		// LOG_DEFAULT throws here and fails construction.
		defaultSeverity = SimpleLogger.getIntSeverity(properties.getProperty("LOG_DEFAULT", "NONE"));
		String property;


		while (plist.hasMoreElements()) {
			property = (String) plist.nextElement();
			// Every key not starting with "LOG" is taken as a full class name mapped to a level. A
			// class whose name starts with "LOG" cannot be configured this way.
			if (!property.startsWith("LOG")) {
				extraProperties.put(property,properties.getProperty(property));
			}
		}
	}

	/**
	 * LogPolicy 인터페이스 구현부분, getLogClass() 메소드를 구현한다.
	 * class property 의
	 * @return LOG_CLASS 값에서 얻을 수 있는 Logger 의 Full name
	 * @see LogPolicy#getLogClass()
	 */
	@Override
	public String getLogClass() {
		return logClass ;
	}

	/**
	 *	 FileLogPolicy 인터페이스의 구현부분이며,
	 *   	 FileLogger에 대하여 사용될 Log 파일의 값을 반환한다.
	 *
	 * @return Log File Name
	 * @see FileLogPolicy#getLogFile()
	 */
	@Override
	public String getLogFile() {
		return logFile ;
	}


	/**
	 * LogPolicy 인터페이스구현부분, 이 Logger(Class)에 대해서 정의된 FileLogger#TERM 을 반환한다.
	 
	 * @return FileLogger#TERM 에 정의되어 있는 TERM 값.
	 * @see FileLogPolicy#getLogTerm()
	 */
	@Override
	public String getLogTerm() {
		return logTerm ;
	}


	/**
	 * LogPolicy 인터페이스 구현부분, 이 Logger 에 해당한는 dataFomat 을 반환한다.
	 * <br> 특별한 메시지에 대한 로깅 형식에 대해서 지정하는 메소드이다.
	 * @return SimpleDateFormat 구현으로 정의된 date format. 예외: required
	 * @see LogPolicy#getLoggerDateFormat()
	 * @see 	SimpleDateFormat 
	 */
	@Override
	public String getLoggerDateFormat() {
		return dateFormat ;	
	}
	

	/**
	 * LogPolicy 인터페이스 구현부분의 isLegal 메소드에 대한 정의.
	 * @see LogPolicy#isLegal(java.lang.Object, int)
	 *
	 * source 에 해당하는 Class 이름으로 property 에 정의된 severity 가 있으면 그 값을,
	 * 없으면 LOG_DEFAULT 값을 사용한다.
	 * 그 값이 severity 보다 같거나 작을경우에는 true 를 반환하고, 
	 * 다른 경우에는 false 를 반환한다.
	 */
	@Override
	public boolean isLegal(Object source, int severity) throws LoggerException
	{
		String p = null;
		if ( source != null ) {
			// A Class passed as source is looked up by its own name; any other object is looked up
			// by its runtime class.
			Class cls = (source instanceof Class)?((Class)source):source.getClass();
			p = (String) extraProperties.get(cls.getName());
		} 

		// A message passes when the configured minimum is at or below its level. With
		// LOG_DEFAULT=ERROR (3), warn (2) is dropped and fatal (4) is kept.
		if (p == null) {
			return (defaultSeverity <= severity) ;
		} else {
			// Per-class values are parsed on every check, so a bad value throws here at log time
			// rather than at load.
			return ( (SimpleLogger.getIntSeverity(p)) <= severity) ;
		}
	}

	public void loadProperty(String configFile) throws LoggerException
	{ 
		properties = new Properties() ;
		// The path resolves relative to this class's package unless it starts with "/".
		InputStream fis = getClass().getResourceAsStream(configFile);
		try {
			if (fis == null)
				throw new LoggerException("Policy file not found");

			properties.load(fis);
			// Closing here and again in finally is harmless; the second close is ignored.
			if (fis != null)
				fis.close();
		} catch (IOException e) {
			throw new LoggerException("Policy File IOException " + e.getMessage());
		} finally {
			if (fis != null)
				try { fis.close(); } catch (Exception ignore) { }
		}
	}

}
