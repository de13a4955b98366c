package com.lordara.inisafenet.iniplugin.log;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Calendar;

/**
 * 모든 Log message 를 지정한 파일에 기록을 남기는 클래스이다.
 * <br>FileLogger 생성자는 default 생성자가 있으며 다른 logging전략이 포함된 
 *  Logger 클래스의 서브 클래스 또한 생성하고 초기화된 값을 사용한다.
 *  이때 필요한 Field 값은 다음과 같다.
 *	  - File Name, Log Term
 *	  - Simple logger 와 동일하며, getTerm(), setTerm(int term), getIntTerm(String term) 메소드 사용할것 
 *  <br> 현재 지원되는 log term 은 다음과 같다.
 * <br> - DAY(log file 이름에 yyyy-MM-dd 형식의 날짜가 추가된다.)
 * <br> - WEEK(log file 이름에 yyyy-MM- 형식의 날짜와 해당 주을 나타내는 값이 추가된다.)
 * <br> - MONTH(log file 이름에 yyyy-MM 형식의 날짜가 추가된다)
 * <br> - PERMANENT(log file 이름이 변경되지 않음)
 */
public class FileLogger extends SimpleLogger {
	
	/** 	DAY(log file 이름에 yyyy-MM-dd 형식의 날짜가 추가된다.)	 */
	public static final int 	DAY = 0 ;
	/** WEEK(log file 이름에 yyyy-MM- 형식의 날짜와 해당 주을 나타내는 값이 추가된다.)	 */
	public static final int 	WEEK = 1 ;
	/** MONTH(log file 이름에 yyyy-MM 형식의 날짜가 추가된다)	 */
	public static final int 	MONTH = 2 ;
	/** PERMANENT(log file 이름이 변경되지 않음)	 */
	public static final int 	PERMANENT = 3 ;
	/** Log Term 을 나타내는 상수 문자열 {"DAY", "WEEK", "MONTH", "PERMANENT"}	 */
	public static final String[] 	TERM = {"DAY", "WEEK", "MONTH", "PERMANENT"};

	/**
	 * Holds one of DAY, WEEK, MONTH or PERMANENT. getWriter adds no date suffix for PERMANENT or
	 * for any other value.
	 */
	private int 			term;
	private String 			logFile;

	/**
	 * FileLogger 를 적용되지 않는 정책으로 생성한다.
	 * 그렇기 때문에 다음과 같은 값을 가지게 된다.
	 * <br> LOG_FILE = "log" <br> LOG_TERM = PERMANENT
	 * 	setter 를 사용해서 변경하시기 바랍니다.
	 */
	public FileLogger()
	{
		logFile = "log" ;	
		term = PERMANENT ;
	}
	

	/**
	 * logPolicy 정책을 적용해서 logger을 생성한다.
	 * 
	 * @param policy 적용할 log정책이다.
	 * @throws LoggerException 로깅을 할때 발생하는 모든 에러 예외, 이 예외가 발생하면 로깅을 하지 않는다.
	 */
	public FileLogger(LogPolicy policy) throws LoggerException
	{
		// Only a FileLogPolicy supplies the file name and term. Anything else falls back to "log"
		// with no rotation.
		super.setPolicy(policy) ;
		if ( policy instanceof FileLogPolicy ) {
			loadFromPolicy(policy) ;
		} else {
			logFile = "log" ;	
			term = PERMANENT ;
		}
	}

	/**
	 * logFile 을 fileName 으로 하고, logTerm 은 PERMANENT 인 Logger 을 생성한다.
	 *
	 * @param fileName Log message 를 기록할 fileName 이다.
	 * 
	 * @see #PERMANENT
	 */
	public FileLogger(String fileName) {
		this(fileName,PERMANENT ) ;
	}

	/**
	 * logFile 을 fileName 으로 하고, logTerm 은 LogTermConstant 에 의해서 결정되는 Logger 을 생성한다.
	 *
	 * @param fileName Log message 를 기록할 fileName 이다.
	 * @param term 파일을 변경하는 주기
	 * 
	 * @see #DAY
	 * @see #MONTH
	 * @see #PERMANENT
	 */
	public FileLogger(String fileName, int term) {
		logFile = fileName;
		this.term = term;
	}


	/* (non-Javadoc)
	 * loadFromPolicy
	 *
	 * FileLogPolicy 의 값을 이용해서 각각의 default field 에 값을 할당한다.
	 */
	private void loadFromPolicy(LogPolicy policy) throws LoggerException 
	{
		// From the constructor and from applyPolicy, setPolicy runs first, so the policy's format
		// is used. An unknown LOG_TERM throws.
		FileLogPolicy lp = (FileLogPolicy) policy;
		super.updateDateFormat();
		logFile = lp.getLogFile() ;
		setTerm(getIntTerm(lp.getLogTerm())) ;
	}


	public static SimpleLogger getInstance() throws LoggerException 
	{
		// A shared default that is not a FileLogger is replaced. The new one writes to "log" at
		// DEBUG.
		if ( defaultLogger == null || ! (defaultLogger instanceof FileLogger)) {
			defaultLogger = new FileLogger("log") ;	
			defaultLogger.setSeverity(DEBUG) ;	
		}
		return defaultLogger ;
	}

	/**
	 * Print writer 에 버퍼에 내용을 파일에 write 하고 writer 를 닫는다.
	 */
	@Override
	protected final void flush() {
		writer.flush() ;
		// The writer is closed after every flush, so getWriter must open a fresh one before each
		// write.
		writer.close() ;
	}

	
	/*
	 * logger 적용할 policy 에 따라 Property 값을 변경한다.
	 *
	 * @see com.lordara.inisafenet.iniplugin.log.SimpleLogger#applyPolicy(com.lordara.inisafenet.iniplugin.log.LogPolicy)
	 */
	@Override
	protected final void applyPolicy(LogPolicy policy) throws LoggerException
	{
		super.setPolicy(policy) ;
		if ( policy instanceof FileLogPolicy ) {
			loadFromPolicy(policy) ;
		} else {
			logFile = "log" ;	
			term = PERMANENT ;
		}
	}


	/** 파일 주기에 맞게 지정한 logFile 파일의 이름에 현재 날자를 추가해서 그 파일에 출력할 수 있는 Print Writer 을 반환한다.
	 *
	 * @return String term 을 고려해서 변경한 파일 이름을 지정한 PrintWriter 
	 * @throws LoggerException log를 할때 생성한 이유를 설명하는 LoggerException Exception 발생
	 * @see com.lordara.inisafenet.iniplugin.log.SimpleLogger#getWriter()
	 */
	@Override
	protected final PrintWriter getWriter() throws LoggerException
	{
		Calendar cal = Calendar.getInstance();
		StringBuilder sb = new StringBuilder(logFile) ;
		
		FileWriter writer;

		// The suffix is appended directly after logFile with no separator, and month and day are
		// not zero-padded. Calendar.MONTH is zero-based, hence the +1.
		switch ( term ) {
			case DAY:
				sb.append(cal.get(Calendar.YEAR)).append("-") ;
				sb.append(cal.get(Calendar.MONTH) + 1).append("-") ;
				sb.append(cal.get(Calendar.DATE)) ;
				break;
			case WEEK:
				// The name uses the year, month and day of month of the week's Sunday, which may
				// fall in the previous month or year, so a whole week shares one file.
				Calendar sunday = (Calendar) cal.clone() ;
				sunday.add(Calendar.DATE, 1 - cal.get(Calendar.DAY_OF_WEEK)) ;
				sb.append(sunday.get(Calendar.YEAR)).append("-") ;
				sb.append(sunday.get(Calendar.MONTH)+1).append("-") ;
				int week = sunday.get(Calendar.DATE) ;
				sb.append(week) ;
				break;
			case MONTH:
				sb.append(cal.get(Calendar.YEAR)).append("-") ;
				sb.append(cal.get(Calendar.MONTH) + 1) ;
				break;
			case PERMANENT:
				break;
			default:
				break;
		}
		try {
			// The true argument opens in append mode, so earlier entries of the same period are
			// kept.
			writer = new FileWriter(sb.toString(), true);
		} catch ( Exception e ) {
			// Only the message survives. Callers in SimpleLogger then fall back to standard error.
			throw new LoggerException(e.getMessage()) ;
		}

		return new PrintWriter(writer) ;
	}

	/**
	 *
	 * TERM 값을 int 값으로 변환한다.
	 * @param term FileLogger.TERM 값으로 미리 정해진 FileLogger 에 사용되는 값
	 * @return term 을 나타내는 int 값 (DAY, WEEK, MONTH, PERMANENT)
	 */
	public int getIntTerm(String term) throws LoggerException
	{
		 // Matching ignores case. The index found equals the constant because TERM lists names in
		 // DAY..PERMANENT order. A null term throws NullPointerException.
		 String s = term.toUpperCase() ;
		 int t = 0 ;
		 while ( t < TERM.length ) {
		 	if ( TERM[t].equals(s) ) {
		 		return t ;
		   }
		 	t++ ;
		 }
		 throw new LoggerException("LOG_TERM is not valid value.") ;
	}

	/*
	 * LOG_CLASS 값에 대한 반환값을 가지고 있는 getLogClass method 의 reflecting 값으로 설정된값을 얻는다.
	 * <br><br>
	 * default 값으로 현재 속해있는 class 의 full name 을 얻는다.
	 * @return class 의 full name
	 */
	@Override
	public String getLogClass()
	{
		return getClass().getName() ;
	}



	/**
	 * Log 파일에 대한 term 값을 반환
	 */
	public int getTerm() {
		return term;
	}



	/**
	 * 적용될 log 파일 term  을 설정한다.
	 */
	public void setTerm(int term) {
		this.term = term;
	}

}
