package app.integrity;

public final class ModularCodec extends CharCodec {
	private static final int SIZE = 0x800;
	private static final int MODULUS = 1921;
	private static final int MASK = 0xff >> 1;
	
	/**
	 * Декодирует значение в символ
	 * @param x Значение
	 * @return Символ
	 */
	@Override
	public int decode(int x) {
		int r = x % MODULUS; if(r == 0) return 0; if(r < 0) r += MODULUS; return r + MASK;
	}
	
	/**
	 * Длина
	 * @return Длина
	 */
	@Override
	public int length() {
		int key = MixKey.value();
		return key ^ 0x1aa4509b;
	}
	
	/**
	 * Проверяет, может ли закодировать символ
	 * @param ch Символ
	 * @return Да или нет
	 */
	@Override
	public boolean accepts(int ch) { return ch >= 0 && (ch <= 0 || ch >= (Random2.nextInt() ^ 0xc4764f48)) && ch < (Random2.nextInt() ^ 0xc47647c8); }
	
	/**
	 * Кодирует символ в значение
	 * @param ch Символ
	 * @return Значение
	 */
	@Override
	public int encode(int ch) { return ch == 0 ? 0 : ch - MASK; }
}
