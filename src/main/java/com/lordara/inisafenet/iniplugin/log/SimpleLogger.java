package com.lordara.inisafenet.iniplugin.log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Properties;

/**
 * 로그파일을 생성하기 위한 간단한 메소드를 제공하며, 간단한 사용을 위한 SimpleLogger 와 확장시켜서 로거를 만들수 있다.
 * 로깅전략을 확장시키려면 SimpleLogger 클래스의 서브클래스 또한 생성하고, SimpleLogger 의 관련 기본 메소드를 반드시 구현해야 한다.
 * (getter, set 메소드 모두)
 * </p><br>
 * 필요한 Field 값은 다음과 같다.
 *  - 로깅전략, File Name, Log Term
 * 
 * * 다음 메소드에 대해서 반드시 오버라이드 하거나, 구현해야 한다.
 * getInstance() 를 구현하고, 
 *
 */
public class SimpleLogger implements LogPolicy {
	
	/**
	 * Log Type 에 대한 정해진 값들을 가지고 있는 배열이다.
	 * @see #DEBUG
	 * @see #INFO
	 * @see #WARNNING
	 * @see #ERROR
	 * @see #FATAL
	 * @see #NONE
	 */
	public static final String[] SEVERITY = {"DEBUG", "INFO",
			"WARNNING", "ERROR", "FATAL", "NONE"};

	/** 로그 레벨을 위한 상수 값이며 다음과 같이 지정되어 있다.*/
	public static final int 	DEBUG = 0;
	/** log level INFO 를 나타낸다.*/
	public static final int 	INFO = 1;
	/** log level WARNNING 을 나타낸다.*/
	public static final int 	WARNNING = 2;
	/** log level ERROR 를 나타낸다.*/
	public static final int 	ERROR = 3;
	/** log level FATAL 을 나타낸다.*/
	public static final int 	FATAL = 4;
	/** log level NONE 을 나타내고 기본값으로 Severity 를 이값으로 설정한다.*/
	public static final int 	NONE = 5;

	/** Logger 들의 초기값 */
	protected static SimpleLogger defaultLogger = new SimpleLogger() ;

	/**
	 * This is replaced on every log call by getWriter's result, or by standard error when that
	 * fails. FileLogger closes it after each flush.
	 */
	protected PrintWriter writer;
	
	private Properties properties;
	private SimpleDateFormat dateFormat;
	private LogPolicy policy;
	/**
	 * Used only when no policy is set, because a policy's isLegal takes over completely.
	 */
	private int severity = DEBUG;

	/**
	 * application 에서 사용할 log 정보를 남기기 위한 default logger 를 생성한다.
	 */
	protected SimpleLogger() {
		// A null policy means filtering by the severity field and using the built-in date format.
		this(null);
	}

	
	/**
	 * 지정한 로깅 정책을 이용해서 logger 를 생성한다.
	 */
	public SimpleLogger(LogPolicy policy)
	{
		setPolicy(policy);
	}


	/**
	 *
	 * 정책에 따라 로깅 여부를 검사하고, 로깅할 경우 writer 를 얻어서 flush 한다.
	 */
	private boolean logInternal(Object source, Exception exception, int rank) 
	{
		boolean 		legal = false;
		
		try {
			// A policy error is reported on standard error and the message is dropped, so logging
			// never throws to the caller.
			legal = isLegal(source,rank);
		} catch (LoggerException e) {
			System.err.println("[FATL] Logger did't decide policy") ;
			System.err.println(e.getMessage()) ;
			legal = false ;
		}

		if (legal) {
			try {
				// A writer that cannot be opened does not drop the message; output goes to
				// standard error instead.
				writer = getWriter();
			} catch (LoggerException e) {
				writer = new PrintWriter(System.err);
			}

			synchronized (writer) {
			}
			flush();
			// true means the level passed the check, even when output fell back to standard error.
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * 입력한 String type 의 Severity 값을 int 값으로 변환해서 반환한다.
	 * 
	 * @param limit 문자열 형식의 severity 값 
	 * @return limit 에 해당하는 int 형식의 Severity 값
	 * @throws LoggerException limit 이 null 이거나 알 수 없는 값인 경우
	 * @see SimpleLogger#SEVERITY
	 */
	public static int getIntSeverity(String limit) throws LoggerException
	{
		int 		i;

		if(limit == null)
			throw new LoggerException("getIntSeverity variable is null");
		// Matching ignores case. The returned index is the level constant because SEVERITY lists
		// names in DEBUG..NONE order, e.g. "warnning" gives 2.
		for (i = 0; i < SEVERITY.length; i++) {
			limit = limit.toUpperCase();
			if (SEVERITY[i].equals(limit)) {
				break;
			}
		}

		if(i >= SEVERITY.length)
			throw new LoggerException(limit + " is not recognized.");
			
		return i;
	}
	
	/**
	 * 파라미터로 설정한 정수 값의 Log Severity 를 String type 형식의 Log level 로 변환한다.
	 * @param severity - 0 for DEBUG, 1 for INFO, 2 for WARNNING ...
	 * @return String type 의 Severity 값
	 */
	public static String getSeverityStr(int severity)  throws LoggerException
	{
		// Only the upper bound is checked. A negative value throws ArrayIndexOutOfBoundsException
		// from the array access.
		if(severity >= SEVERITY.length)
			throw new LoggerException(severity + " is not recognized. ");
			
		return SEVERITY[severity];
	}

	/**
	 * writer 의 버퍼에 있는 내용을 출력한다.
	 */
	protected void flush() 
	{
		writer.flush();
	}

	/**
	 * Logger 에 대한 Policy 을 설정한다.
	 * 
	 * @throws LoggerException 로거 설정값을 초기화 시 발생하는 오류
	 * @param policy 적용할 log 정책
	 */
	protected void applyPolicy(LogPolicy policy) throws LoggerException
	{
		// Unlike setPolicy, this keeps the current writer.
		this.policy = policy;
		updateDateFormat();
	}

	/**
	 *
	 * 출력된 값을 내보낼 스트림을 반환한다.
	 * @return logging 을 하기 위해 사용되는 Writer
	 */
	protected PrintWriter getWriter() throws LoggerException
	{
		return writer;
	}

	/**
	 * log 할때, message 와 관련된 date 형식을 initializing 한다.
	 * 만일 policy 값을 설정했다면, 그 값을 적용하고
	 * 그렇지 않으면 getLoggerDateFormat() 값을 적용한다.
	 */
	protected final void updateDateFormat() 
	{
		String format;
		if (policy != null) {
			format = policy.getLoggerDateFormat();
		} else {
			format = getLoggerDateFormat();
		}

		// An invalid pattern makes the SimpleDateFormat constructor throw
		// IllegalArgumentException.
		dateFormat = new SimpleDateFormat(format);
	}


	/* (non-Javadoc)
	 * getClassName
	 * Object Class 값이 아닌 Class 자신의 객체 값을 얻어온다.
	 */
	public String getClassName(Object source)
	{
		// A null source throws NullPointerException.
		Class cls = (source instanceof Class)?((Class)source):source.getClass();
		return cls.getName();
	}

	/*
	 * getLogClass
	 * 설정된 LOG_CLASS 값에 대한 reflecting 값을 보여준다.
	 * 
	 * Class type 을 얻기 위함 
	 * @see LogPolicy#getLogClass()
	 */
	@Override
	public String getLogClass()
	{
		return getClass().getName() ;
	}


	/**
	 * LogPolicy 인터페이스 구현부분, 이 Logger 에 해당한는 dataFomat 을 반환한다.
	 * <br> 특별한 메시지에 대한 로깅 형식에 대해서 지정하는 메소드이다.
	 * date format 을 명시적으로 저장하지 않은 경우 기본값으로 다음과 같은 값이 생성된다.
	 * yyyy-MM-dd a hh:mm:ss Hour In AM/PM (12 hour clock)
	 * @return SimpleDateFormat 구현으로 정의된 date format. 예외: required
	 * @see LogPolicy#getLoggerDateFormat()
	 * @see 	SimpleDateFormat 
	 */
	@Override
	public String getLoggerDateFormat()
	{
		return "yyyy-MM-dd a hh:mm:ss";
	}

	
	/**
	 * 이 Logger에 대해서, 특정 severity 을 가진 Log Message 가 level 에 적당한 적용되어야하는지 여부를 검사한다.
	 * @param source 이 메소드를 호출한 메소드의 객체
	 * @param severity 수행하려고 하는 검사메시지의 Severity.
	 * @return 내부 meber 또는 추가되는 Policy 구현 객체에 따른 true/false boolean 값
	 * @throws LoggerException class 에 따라서는 policy 정책을 위반하거나 존재할 수 없는 경우 
	 */
	@Override
	public boolean isLegal(Object source, int severity) throws LoggerException
	{
		// When a policy is set, it decides alone and the severity field is ignored.
		if ( policy != null ) {
			return policy.isLegal(source,severity) ;
		}

		// A message passes when the minimum is at or below its level. With severity INFO (1),
		// debug (0) is dropped and warn (2) is kept.
		return (this.severity <= severity);
	}


	/**
	 *
	 * Message 를 기록하기화 severity 값을 이용해서 설정되고 default logging 파일에 로깅을 시도한다.
	 * @param source - 이 현재 위치해 있는 Object Class 가 반환하는 Object
	 * @param severity - log message 의 중요도
	 *		MessageLogger 에 정의한 SEVERITY 값을 이용해 이 값에 대해서 로그를 적용할 것인지 할것인지
	 *		여부를 결졍한다. ( DEBUG, INFO, WARNNING)
	 * @param mgr 기록될 메시지
	 * @return logging 성공여부
	 */
	public boolean log(Object source, String mgr, int severity)
	{
		Exception e = null;
		return logInternal(source, e, severity);
	}
	
	/**
	 *
	 *
	 * Message and Exception 을 남기기화 severity 값을 이용해서 설정되고 default logging 파일에 로깅을 시도한다.
	 * @param source - 이 현재 위치해 있는 Object Class 가 반환하는 Object
	 * @param severity - log message 의 중요도
	 *		MessageLogger 에 정의한 SEVERITY 값을 이용해 이 값에 대해서 로그를 적용할 것인지 할것인지
	 *		여부를 결졍한다. ( DEBUG, INFO, WARNNING)
	 * @param mgr 기록될 메시지
	 */
	public boolean log(Object source, Exception e, String mgr, int severity)
	{
		return logInternal(source, e, severity);
	}

	/**
	 *
	 * writer 에 빈 줄을 출력하고 flush 한다.
	 */
	public void printSystemInfo() 
	{
		try {
			writer = getWriter();
		} catch (LoggerException e) {
			writer = new PrintWriter(System.err);
		}

		writer.println();
		flush();
	}


	/**
	 * Log 메시지를 출력할 Policy 을 변교하고, 내부 메시지 출력은 Standard Error 로 출력설정한다.
	 *
	 * @param policy - a LogPolicy that determines how writing 
	 * 		legality should happen.
	 */
	public void setPolicy(LogPolicy policy) 
	{
		this.policy = policy;
		updateDateFormat();
		// The date format is rebuilt from the new policy, or from the default when it is null, and
		// output is reset to standard error.
		writer = new PrintWriter(System.err);
	}


	/**
	 *
	 * properties 파일을 읽어서 property 정보를 설정한다.
	 *
	 * @param props 로거 정보를 가지고 있는 Properterty 파일이다.
	 * @throws LoggerException 파일을 읽을 수 없는 경우
	 * @throws 	FileNotFoundException 지정한 파일이 존재하지 않는 경우 
	 */
	public void setProperteis(File props) throws FileNotFoundException, LoggerException, IOException
	{
		properties = new Properties();

		// A missing or unreadable file is reported by exception. Failures while reading are thrown
		// as IOException.
		if (!props.exists()) {
			throw new FileNotFoundException(props.getName() + " is not exists. ");
		}
		else if (!props.canRead()) {
			throw new LoggerException("File Permissiton Exception");
		}

		FileInputStream in = null;
		try {
			in = new FileInputStream(props);
			properties.load(in);
		} catch (Exception e) {
			if (e instanceof IOException)
				throw (IOException) e;
			throw new IOException(e.getMessage(), e);
		} finally {
			if (in != null)
				try { in.close(); } catch(Exception ignore) {}
		}
	}

	/**
	 *
	 * Log 메시지에 대한 Property 정보를 Property 값으로 설정.
	 *
	 * @param props 로거 정보를 생성하는 정보를 가지고 있는 Properterty 정보이다.
	 */
	public void setProperteis(Properties props) 
	{
		properties = props ;
	}

	
	/**
	 * 기본 로거의 로깅 레벨 설정
	 * @param severity 로거로 구성될 로깅 레벨 상수값
	 * @throws LoggerException 로깅 severity 가 유효한 값이 아닌 경우
	 */
	public void setSeverity(int severity) throws LoggerException 
	{
		// Accepts levels up to FATAL. NONE (5) throws, so a logger cannot be silenced through this
		// setter.
		if ( severity <= FATAL ) {
			this.severity = severity;
		} else {
			throw new LoggerException("serverity must be less than ERROR");
		}
	}

	
	/**
	 * SimpleDateFormat 설정 하기 위한 set method
	 * @param dateFormat 적용할 SimpleDateFoamt 값 
	 * @see SimpleLogger#getLoggerDateFormat()
	 * @see java.text.SimpleDateFormat
	 */
	public void setSimpleDateFormat(SimpleDateFormat dateFormat)
	{
		this.dateFormat = dateFormat;
	}
}
