package com.lordara.inisafenet.iniplugin;

/**
 * 플러그인 내부 수행시 발생하는 예외.
 */
public class
	LordaraException
	extends
		java.lang.Exception
{

	/** Error Number */
	private int m_errorNumber;

	/**
	 * 생성자. 
	 */
	public LordaraException()
	{
		super( "LordaraException" );
	}

	/**
	 * 생성자. 에러 메세지를 입력받는다.
	 * @param v_err 에러 메세지.
	 */
	public LordaraException( String v_err )
	{
		super( v_err );
	}

	/**
	 * 생성자. 에러 메세지와 에러번호를 입력받는다.
	 * @param v_err 에러 메세지.
	 * @param v_errNum 에러 번호.
	 */
	public LordaraException( String v_err, int v_errNum )
	{
		super( v_err );
		m_errorNumber = v_errNum;
	}

	/**
	 * 에러번호를 반환.
	 * @return 에러번호.
	 */
	public int getErrorNumber()
	{
		return m_errorNumber;
	}

	/**
	 * 에러번호를 설정.
	 * @param v_errNum 에러번호.
	 */
	public void setErrorNumber( int v_errNum )
	{
		m_errorNumber = v_errNum;
	}

}
