package com.lordara.inisafenet.iniplugin.log;

import java.util.Properties;

/**
 * Log 를 남기기 위한 클래스로서 법칙에 필요한 Severity 값을 가지고 있고 정적메소드로 구성된 클래스이다.
 * <p/>
 * 이 클래스에서 사용되는 log level 은 SimpleLogger.SEVERITY 값을 사용한다. Logger 에서 사용되는 로그레벨은 다음과 같다.<br>
 * DEBUG, INFO, WARNNING, ERROR, FATAL, NONE
 * <br><br>
 * 이 클래스의 시작은 Logger.loggingStart() 또는 Logger.startLogging() 함수를 반드시 호출해야 로깅이 된다. Application 이 종료될때는
 *  Logger.endLogging() 함수를 호출한다. 이때 POLICY 는 설정 파일을 이용해서 <br><pre>
 *
 * LOG_CLASS=com.lordara.inisafenet.iniplugin.log.SimpleLogger
 * LOG_DEFAULT=DEBUG
 *
 * # Date Format, see SimpleDateFormat for more details.
 * LOG_DATE_FORMAT=dd MMM yyyy HH:mm:ss
 *
 * </pre>
 *로 지정한다. LOG_CLASS 가 없으면 SimpleLogger 를, LOG_DEFAULT 가 없으면 NONE 을 사용한다.
 * <br><br>
 * 각각의 클래스에 대해서 다른 로깅을 가지기 원하면
 * <br><pre> 클래스의 full name = 로그레벨
 * </pre>
 *             을 추가 한다. 즉, 예를 들어 com.lordara.inisafenet.iniplugin.Simulator 클래스에 대해서만  debugging 을 남기고 싶다면 property file에 다음의 내용을 생성하고 Logger 를 실행한다. 그 외에 다른 클래스에 대해서는 ERROR
 *             이상의 로깅을 남기게 된다.<br><pre>
 * com.lordara.inisafenet.iniplugin.Simulator=DEBUG
 *
 * LOG_DEFAULT=ERROR
 *
 * </pre>
 *
 * <pre>
 * Java Code를 이용해서 Log type 을 결정할때는 다음의 사항을 지켜서 작성하도록 한다.
 *  com/lordara/inisafenet/iniplugin/log/loggingTest2.properties 의 property 파일을 이용해서
 *	com.lordara.inisafenet.iniplugin.log.Logger 를 사용해서 남길 수 있다.
 *	설정된 LOG_CLASS 에 해당하는 클래스가 생성되어 LOG_DEFAULT 와 각각의 클래스별 로깅 레벨 값을 적용한다.
 *						... loggingTest2.properties
 * LOG_CLASS=com.lordara.inisafenet.iniplugin.log.FileLogger
 * LOG_DEFAULT=DEBUG
 * LOG_DATE_FORMAT=[yyyyMMdd HH:mm:ss]
 *
 * LOG_FILE=result.log
 * com.lordara.inisafenet.iniplugin.Sample2=INFO
 * com.lordara.inisafenet.iniplugin.Simulator=INFO
 *
 *...
 *   ...
 *
 * Logger.loggingStart("loggingTest2.properties") ;
 * ...
 *   ...
 * Logger.endLogging() ;
 *
 *
 * ...
 *
 * 	 Logger. *** 다른 메소드를 사용해서 로깅구현
 *
 * ...
 *
 * </pre>
 */
public class Logger {

	/** 
	 *
	 * Log 메시지 level, Constant for Log Level
	 * @see com.lordara.inisafenet.iniplugin.log.SimpleLogger
	 *
	 * 로그 레벨을 위한 상수 값이며 다음과 같이 지정되어 있다.
	 * <br> DEBUG, INFO, WARNNING, ERROR, FATAL, NONE
	 **/
	public static final int DEBUG = 0 ;
	/** log level INFO 를 나타낸다.*/
	public static final int INFO = 1 ;
	/** log level WARNNING 을 나타낸다.*/
	public static final int WARNNING = 2 ;
	/** log level ERROR 를 나타낸다.*/
	public static final int ERROR = 3 ;
	/** log level FATAL 을 나타낸다.*/
	public static final int FATAL = 4 ;
	/** log level NONE 을 나타내고 기본값으로 Severity 를 이값으로 설정한다.
	 * 이 값은 최대의 값을 가지고 있다.
	 * */
	public static final int NONE = 5 ;

	/**
	 * Logging methods only write while this is true and a logger exists; otherwise they return
	 * false.
	 */
	private static boolean 			enabled = false ;

	/**
	 * Log Type 에 대한 정해진 값들을 가지고 있는 배열이다.
	 * @see SimpleLogger#DEBUG
	 * @see SimpleLogger#INFO
	 * @see SimpleLogger#WARNNING
	 * @see SimpleLogger#ERROR
	 * @see SimpleLogger#FATAL
	 * @see SimpleLogger#NONE
	 */
	public static final String[] 	SEVERITY = {"DEBUG", "INFO",
			"WARNNING", "ERROR", "FATAL", "NONE"};
	
	/**
	 * This is the single logger shared by all static methods, and each start call replaces it.
	 */
	private static SimpleLogger logger = null ;

	/**
	 * properties 에 의해 Logger 관련 Property 를 load해서(SimpleLogger level 초기화 및 글자 형식 등)
	 * log 파일에 기록을 남길수 있도록 logger 를 구성한다.
	 * <br>
	 * @param properties Logger 설정 Property
	 * @throws LoggerException : 로거 생성시 발생하는 모든 예외, 이 예외가 발생했을 경우 로깅을 하지 못한다.
	 */
	public static String startLogging(Properties properties) throws LoggerException {
		LogPolicy 				lp = null ;
		// If building the policy or the logger throws, the previous logger and the enabled flag
		// are left unchanged.
		lp = new LogPolicyImpl(properties);
		logger = makeLogger(lp) ;
		enabled = true;
		// Returns LOG_CLASS as configured, or SimpleLogger's full name when it is absent.
		return (lp.getLogClass()) ;
	}	

	/**
	 * fileName 설정 파일에 의해 Logger 관련 Property 를 load해서(SimpleLogger level 초기화 및 글자 형식 등)
	 * log 파일에 기록을 남길수 있도록 logger 를 구성한다.
	 * <br>
	 * @param fileName propety 설정 파일 이름
	 * @throws LoggerException : 로거 생성시 발생하는 모든 예외, 이 예외가 발생했을 경우 로깅을 하지 못한다.
	 */
	public static String loggingStart(String fileName) throws LoggerException {
		LogPolicy lp = null ;

		// fileName is a classpath resource path, resolved as in LogPolicyImpl.loadProperty.
		lp = new LogPolicyImpl(fileName);
		logger = makeLogger(lp) ;
		enabled = true;
		return (lp.getLogClass()) ;
	}

	/** 이용하고 있는 사용되는 로거에 대한 closing 을 한다.
	 *  Logger.loggingStart() 또는 Logger.startLogging() 에 의해서 생성된 로거에 대해서 로깅을 더 이상 하지 않는다.
	 *
	 * 즉, Logger 는 disable 된다.
	 */
	public static void endLogging() {
		// This only clears the flag. The logger is kept, getLogger still returns it, and a later
		// start call replaces it.
		enabled = false;
	}

	/**
	 * Logger#ERROR 에 대한 log 메시지를 남기다.
	 * 로깅 레벨이 ERROR INFO 보다 큰 값을 가지면 로그 메소드는 실행되지 않는다.
	 *
	 * @param source 로깅이 발생한 Object 인 caller Object
	 * @param mesg 기록될 메시지
	 * @see SimpleLogger#log(Object, String, int)
	 * @return Logging 성공여부
	 */
	public static boolean error(Object source, String mesg) {

		boolean ret = false;
		// These level numbers go straight to SimpleLogger, so both classes must keep the same
		// values for DEBUG through NONE.
		if (enabled && logger != null)
			ret = logger.log(source, mesg, ERROR);

		return ret;
	}

	/*
	 * Logger#ERROR 에 대한 Exception 과 log 메시지를 남기다.
	 * 로깅 레벨이 ERROR INFO 보다 큰 값을 가지면 로그 메소드는 실행되지 않는다.
	 *
	 * @param caller 로깅이 발생한 Object 인 caller Object
	 * @param msg log 메시지
	 * @param e 출력할 Exception
	 * @see SimpleLogger#log(Object, Exception, String, int)
	 */
	public static boolean error(Object caller, String msg, Exception e) {

		boolean ret = false;
		if (enabled && logger != null)
			ret = logger.log(caller,e,msg,ERROR);

		return ret;
	}

	/*
	 * Logger#INFO 에 대한 log 메시지를 남기다.
	 * 로깅 레벨이 INFO INFO 보다 큰 값을 가지면 로그 메소드는 실행되지 않는다.
	 *
	 * @param source 로깅이 발생한 Object 인 caller Object
	 * @param mesg 기록될 메시지
	 * @see SimpleLogger#log(Object, String, int)
	 */
	public static boolean info(Object source, String mesg) {

		boolean ret = false;
		if (enabled && logger != null)
			ret = logger.log(source, mesg, INFO);

		return ret;
	}

	
	/*
	 * Logger#FATAL 에 대한 log 메시지를 남기다.
	 * 로깅 레벨이 FATAL INFO 보다 큰 값을 가지면 로그 메소드는 실행되지 않는다.
	 *
	 * @param source 로깅이 발생한 Object 인 caller Object
	 * @param mesg 기록될 메시지
	 * @see SimpleLogger#log(Object, String, int)
	 */
	public static boolean fatal(Object source, String mesg) {

		boolean ret = false;
		if (enabled && logger != null)
			ret = logger.log(source, mesg, FATAL);

		return ret;
	}

	/*
	 * Logger#DEBUG 에 대한 log 메시지를 남기다.
	 * 로깅 레벨이 INFO DEBUG 보다 큰 값을 가지면 로그 메소드는 실행되지 않는다.
	 *
	 * @param source 로깅이 발생한 Object 인 caller Object
	 * @param mesg 기록될 메시지
	 * @see SimpleLogger#log(Object, String, int)
	 */
	public static boolean debug(Object source, String mesg) {

		boolean ret = false;
		if (enabled && logger != null)
			ret = logger.log(source, mesg, DEBUG);
		return ret;
	}

	/*
	 * Logger#WARNNING 에 대한 log 메시지를 남기다.
	 * 로깅 레벨이 WARNNING INFO 보다 큰 값을 가지면 로그 메소드는 실행되지 않는다.
	 *
	 * @param source 로깅이 발생한 Object 인 caller Object
	 * @param mesg 기록될 메시지
	 * @see SimpleLogger#log(Object, String, int)
	 */
	public static boolean warn(Object source, String mesg) {

		boolean ret = false;
		if (enabled && logger != null)
			ret = logger.log(source, mesg, WARNNING);
		return ret;
	}


	/**
	 * SimpleLogger class 를 configure 하는 LogPolicy 인터페이스 구현되어 있는
	 * 객체를 이용해서 SimpleLogger 을 생성한다.
	 *
	 * @param logPolicy 정책을 가지고 있고, Logger 정보를 생성하기 위해 필요한 LogPolicy 구현 객체이다.
	 * @return LogPolicy 설정값을 이용해서 생성된 full qualified class name 가지고 있는 Logger이다.
	 * @exception LoggerException
	 * @see LogPolicy
	 */
	public static SimpleLogger makeLogger(LogPolicy logPolicy) throws LoggerException
	{ 
		// LOG_CLASS get
		String classString = logPolicy.getLogClass() ;
		SimpleLogger log;
		try {
			// LOG_CLASS must name a class with a no-argument constructor reachable from this
			// package. A class that is not a SimpleLogger fails with an unchecked
			// ClassCastException, which is not wrapped.
			log = (SimpleLogger) (Class.forName(classString)).newInstance();
			// A LoggerException from applying the policy, e.g. an unknown LOG_TERM for FileLogger,
			// propagates to the caller.
			log.applyPolicy(logPolicy);
			return log ;
		} catch (ClassNotFoundException e) {
			throw new LoggerException("Logger Factory LOG_CLASS not found : " + classString) ;

		} catch (IllegalAccessException e) {
			throw new LoggerException("Logger Factory LOG_CLASS cannat access : " + e.getMessage()) ;

		} catch (InstantiationException e) {
			throw new LoggerException("Logger Factory LOG_CLASS cannot initiate : " + e.getMessage()) ;

		}

	}

	/**
	 * 사용중인 logger 의 메소드 {@link SimpleLogger#printSystemInfo()} 를 호출한다.
	 *
	 * @return 메소드가 수행되었으면 true, 아니면 false 
	 */
	public static boolean printSystemInfo() {

		boolean ret = false;
		// Returns true once the call is made, even if output fell back to standard error.
		if (enabled && logger != null) {
			logger.printSystemInfo();
			ret = true;
		}

		return ret;
	}
	
	/**
	 * logger 를 반환한다.
	 *
	 * @return 로깅에 사용되는 logger 반환
	 */
	public static SimpleLogger getLogger() {
		// The result is null before the first successful start and stays non-null after
		// endLogging.
		return logger ;
	}

}
