package com.lordara.license.textpattern;

/**
 * 와일드 카드 문자열 패턴을 처리하기 위해 PatternRegex 래퍼입니다.
 * 
 */

public class PatternUtil {

    /**
     * 와일드카드 문자열 패턴을 정규표현식 문자열 패턴으로 바꾸는 메소드
     * 
     * @param wildcard
     *            와일드 카드 문자열 패턴
     * 
     * @return 정규표현식으로 변환된 문자열 패턴
     */
    private static String wildcardToRegex(String wildcard) {
        StringBuffer _sb = null;

        // * 문자를 .* 로 치환
        int h1 = 0, h2 = 0;
        for (; (h2 = wildcard.indexOf('*', h2 + 1)) != -1;) {
            if (_sb == null) {
                _sb = new StringBuffer();
            }
            String t = null;
            if (wildcard.charAt(h2 - 1) != '.') {
                _sb.append(wildcard.substring(h1, h2));
                t = ".*";
            } else {
                if (_sb == null) {
                    _sb = new StringBuffer();
                }
                t = wildcard.substring(h1, h2 + 1);
            }

            _sb.append(t);
            h1 = h2 + 1;
        }
        return _sb != null ? _sb
            .append(wildcard.substring(h1, wildcard.length())).toString()
            : wildcard;
    }

    /**
     * 문자열이 주어진 와일드카드 패턴과 매치되는지 검사하는 메소드
     * 
     * @param pattern
     *            와일드 카드 문자열 패턴
     * @param target
     *            검사이 대상이 되는 문자열
     * 
     * @return 매치 성공여부
     */
    public static synchronized boolean isPatternMatch(String pattern,
        String target) {

        // range 패턴인경우
        if (pattern.indexOf("-") > 0) {
            int tindex = target.lastIndexOf(".");
            if (tindex >= 0) {
                String tsub = target.substring(0, tindex);
                String tnum = target.substring(tindex + 1);

                int pindex = pattern.lastIndexOf(".");
                int pindex2 = pattern.indexOf("-");
                if (pindex < 0 || pindex > pindex2) {
                    Exception e = new Exception("invalid range pattern - "
                        + pattern);
                    e.printStackTrace();

                    return false;
                }
                String psub = pattern.substring(0, pindex);

                String pnum1 = pattern.substring(pindex + 1, pindex2);
                String pnum2 = pattern.substring(pindex2 + 1);
                int p1 = Integer.parseInt(pnum1);
                int p2 = Integer.parseInt(pnum2);
                int td = Integer.parseInt(tnum);
                if (psub.equals(tsub) && td >= p1 && td <= p2)
                    return true;
            }
            return false;
        }

        return PatternRegex.matches(wildcardToRegex(pattern), target);
    }

    /**
     * 올바른 패턴 문자열인지 여부를 검사하는 메소드
     * 
     * @param pattern
     *            검사의 대상이 되는 문자열
     * 
     * @return 성공 여부
     */
    public static synchronized boolean isRightPattern(String pattern) {
        try {
            PatternRegex.compile(wildcardToRegex(pattern));
            return true;
        } catch (Exception pse) {
            pse.printStackTrace();
            return false;
        }
    }

    /**
     * 테스트를 위한 메소드
     * 
     */
    public static void main(String[] args) {

        System.out.println("1: " + isPatternMatch("127.0.0.1*", "127.0.0.1"));
        System.out.println("2: " + isPatternMatch("127.*.0.1", "127.0.0.1"));
        System.out.println("3: " + isPatternMatch(".*", "all.127.0.0.1"));
        System.out.println("4: "
            + isPatternMatch("com.lordara.ra.RASERVER.*",
                "com.lordara.ra.RASERVERTs"));
        System.out.println("5: " + isPatternMatch("127.0.0.30-100",
            "127.0.0.55"));

        System.out.println(wildcardToRegex("127.0.0.1*"));
        System.out.println(wildcardToRegex("127.0.0.1.*"));
        System.out.println(wildcardToRegex("127*.0.0.1.*tttttt*ffff.*"));
    }
}
