/*
 * Holds the settings for one keypad session as plain fields with getters and setters, and does no
 * checking or conversion of its own. Callers fill it through the setters, and the keypad code
 * reads the values back. Each getter returns exactly what was last stored, or the field's default.
 * Several fields start non-empty: backgroundClickable, viewTopLayoutable, tooltip, isAnyDensity
 * and showPopup start true, buttonHeight starts at 10, padOption at 1, and functionBar at a fixed
 * constant. Some Strings start as "", and every other field starts as null, 0 or false. Arrays and
 * the View are kept by reference, so a caller that changes an array after setting it changes what
 * the matching getter returns.
 */
package com.melvivio.nfilter.command.view;

import android.view.View;

public class NFilterViewTO {
    /**
     * Defaults to true, so layout-level click handling is on unless a caller turns it off with
     * setBackgroundClickable(false).
     */
    private boolean backgroundClickable = true; // Layout의 하위 element가 click 되더라도 Layout에 click 이벤트를 부여할지 여부...

    private boolean shiftNumber;                // 자판 Shift 시 숫자로 전환할지 여부...
    /**
     * Plain flag that starts false; it is read and written only through isBottomDoneButtonable and
     * setBottomDoneButtonable, and no other member here depends on it.
     */
    private boolean bottomDoneButtonable;
    private boolean viewTopLayoutable = true;   // Top Layout Visible Status...
    /**
     * Starts as the bytes of an empty string rather than null, so getServerPublickKey returns an
     * array before any setter runs; a later setServerPublickKey(null) removes that guarantee.
     */
    private byte[] serverPublickKey = "".getBytes();            // 서버로 부터 받은 공개키...
    /**
     * Starts as "" rather than null; it is independent of the byte form above, so setting one
     * never updates the other.
     */
    private String serverXMLPublickKey = "";    // 서버로 부터 받은 공개키(XML)...
    /**
     * Has no initializer, so getFieldName returns null until setFieldName is called.
     */
    private byte[] fieldName;                   // 아이디 필드명...
    /**
     * Starts as an empty byte array; clickStrData holds the same kind of value as a String, but
     * the two are stored separately and never synchronised here.
     */
    private byte[] clickData = "".getBytes();   // 패스워드 클릭 데이터...
    private boolean plainNormalData;            // nFilter 대칭키 알고리즘을 사용하지 않고 동적키패드 사용을 무시할 경우 플래그...
    private boolean plainData;                  // nFilter 대칭키 알고리즘을 사용하지 않고 데이터 전송시 플래그...

    /**
     * Null until setView is called; any View subclass is accepted because nothing here checks the
     * type.
     */
    private View view;                          // 패스워드 입력을 위한 edittext view...

    private long keypadType;                    // 키패드 타입 구분...
    /**
     * Starts at 10 rather than 0; setButtonHeight stores any int, including zero or negative
     * values, without range checks.
     */
    private int buttonHeight = 10;              // 키패드 버튼 사이즈 설정...
    private int masking;                        // 키패드 마스킹 타입 설정...
    private int maxLength;                      // 최대 입력 글자 수 설정...
    /**
     * Starts at 1, so a caller that never calls setPadOption still gets a non-zero option.
     */
    private int padOption = 1;                  // Pad 설정...
    /**
     * Null until set; the keypad code receives whatever listener object was last passed in.
     */
    private NFilterOnClickListener nFilterOnClickListener;                      // onClickListener 세팅..(사용자 정의)...
    private boolean shiftDoubleTap;             // Shift DoubleCick 시 숫자로 전환할지 여부...
    private boolean customDisplaySize;          // 사용자 선언 디바이스 크기 변수...
    private int customHeight;                   // 키패드 사용자 선언 높이...
    private int customWidth;                    // 키패드 사용자 선언 폭...
    private boolean tooltip = true;             // 툴팁...
    private boolean IDCardNum;                  // 주민번호 체크 사용 여부...
    private String clickStrData = "";           // 패스워드 클릭 데이터...
    private int keyMode;                        // 키패드 모드 변경 변수...
    /**
     * Starts at a fixed non-zero constant; setFunctionBar replaces the whole value, including that
     * default, so a caller wanting to keep the default must read it with getFunctionBar first.
     */
    private long functionBar = 2986451623921606016L;            // 기능 설정 변수...
    /**
     * Starts as ""; setRunMode stores any String, including null, with no check against the modes
     * listed in the field comment.
     */
    private String runMode = "";                // 구동 모드(ex.local/dev/test/operation)...
    private boolean honeycombFullscreen;        // 3.0이상 용 fullScreen 처리 변수...
    private boolean backgroundClickClose;       // 배경 클릭시 키패드 종료 여부...
    private boolean okCancelChange;             // 확인 / 취소 위치 변경 Flag...
    private int maxKeyPadHeight;                // 특수키패드 시 전체 키패드 높이를 설정하기 위한 변수...
    private int marginHeight;                   // 특수키패드 시 자판 상단 여백을 설정하기 위한 변수...
    /**
     * Has no initializer, so getLocale returns null until setLocale is called; readers must handle
     * that case.
     */
    private String locale;                      // 사용자 LOCALE 명시...
    /**
     * Starts as "" rather than null, unlike most other String fields in this class.
     */
    private String rootLayoutName = "";         // 상위 LinearLayout ID 명시...
    private int addToolTipYPos;                 // 툴팁 위치 늘이기...
    private boolean originalKeyPad;             // 인증서 키패드 사용 플래그...
    /**
     * This and the following XML attribute strings (cancel, layout, pad background, pad source,
     * and the prev/next/done button layouts) all start as null.
     */
    private String okButtonParam;               // 인증서 키패드 확인 버튼 XML 속성값...
    private String cancelButtonParam;           // 인증서 키패드 취소 버튼 XML 속성값...
    private String okCancelLayoutParam;         // 인증서 키패드 최하단 확인 / 취소 버튼 레이아웃 XML 속성값...
    private String numPadBackground;            // 특수키패드 사용시 backok, backup 등의 버튼 Drawable 값 명시...
    private int numKeyPadButtonHeight;          // 특수키패드 사용시 각 자판(Pad)의 높이...
    private String numPadSrc;                   // 특수키패드 사용시 key 가 되는 sequence 값...
    private boolean noPadding;                  // padding 처리 안함...
    private boolean usingRootLinearLayout;      // 루트 레이아웃을 따라갈지 여부...
    private boolean customTopToolbar;           // 커스텀 툴바를 사용할 경우 자판 높이 맞춰줌...
    private int topToolbarHeight;               // 커스텀 코드를 사용할 경우 초항 키패드 높이...
    private String preButtonLayout;             // KeyPad PrevButton XML 속성값...
    private String nextButtonLayout;            // KeyPad NextButton XML 속성값...
    private String doneButtonLayout;            // KeyPad DoneButton XML 속성값...
    private int charKeyPadButtonHeight;         // CharKeyPad 사용시 Pad 높이...
    private boolean asciiMode;                  // ASCII 전용 키패드인지...
    /**
     * Starts true; the boolean getter and setter for it are named isAnyDensity and setAnyDensity.
     */
    private boolean isAnyDensity = true;        // Density 실제 값 사용...
    /**
     * Starts true, so the enlarged popup on pad touch is on unless setShowPopup(false) is called.
     */
    private boolean showPopup = true;           // 키패드 Pad 터치시 확대 팝업...
    private boolean supportCertKeypad;          // 인증서용 키패드 적용 플래그...
    private int customKeypadWidthPercent;       // 커스텀 키패드 가로폭 비율(%) 설정 변수...
    private int customKeypadLeftMargin;         // 왼쪽 margin
    private int customKeypadRightMargin;        // 오른쪽 margin
    private int customKeypadBottomMargin;       // 아래 margin
    /**
     * Null until set; the array passed to setCustomKeypadGravityArr is stored as is, so its length
     * and contents are up to the caller.
     */
    private int [] customKeypadGravityArr;      // 커스텀 키패드 위치 설정 변수...
    /**
     * Null until set; nothing here supplies a fallback message.
     */
    private String emptyMessage;                // 값이 없을 경우 메시지 출력...
    /**
     * Plain flag that starts false and is only reached through isFakeBtnPress and setFakeBtnPress.
     */
    private boolean fakeBtnPress;

    public boolean isBottomDoneButtonable() {
        return bottomDoneButtonable;
    }

    public void setBottomDoneButtonable(boolean bottomDoneButtonable) {
        this.bottomDoneButtonable = bottomDoneButtonable;
    }

    public boolean isViewTopLayoutable() {
        return viewTopLayoutable;
    }

    public void setViewTopLayoutable(boolean viewTopLayoutable) { this.viewTopLayoutable = viewTopLayoutable; }

    public boolean isBackgroundClickable() {
        return backgroundClickable;
    }

    /**
     * The parameter is named like a listener but carries the boolean that goes straight into
     * backgroundClickable.
     */
    public void setBackgroundClickable(boolean backgroundClickListener) {
        this.backgroundClickable = backgroundClickListener;
    }

    public boolean isShiftNumber() {
        return shiftNumber;
    }

    public void setShiftNumber(boolean shiftNumber) {
        this.shiftNumber = shiftNumber;
    }

    public byte[] getServerPublickKey() {
        return serverPublickKey;
    }

    /**
     * Stores the caller's array itself, so later edits by the caller show through
     * getServerPublickKey; passing null replaces the empty-array default.
     */
    public void setServerPublickKey(byte[] serverPublickKey) {
        this.serverPublickKey = serverPublickKey;
    }

    public String getServerXMLPublickKey() {
        return serverXMLPublickKey;
    }

    public void setServerXMLPublickKey(String serverXMLPublickKey) {
        this.serverXMLPublickKey = serverXMLPublickKey;
    }

    public byte[] getFieldName() {
        return fieldName;
    }

    /**
     * Keeps the caller's array reference; later changes to that array are visible to readers of
     * getFieldName.
     */
    public void setFieldName(byte[] fieldName) {
        this.fieldName = fieldName;
    }

    public byte[] getClickData() {
        return clickData;
    }

    /**
     * Keeps the caller's array reference, so zeroing that array afterwards also clears what
     * getClickData returns.
     */
    public void setClickData(byte[] clickData) { this.clickData = clickData; }

    public boolean isPlainNormalData() { return plainNormalData; }

    public void setPlainNormalData(boolean plainNormalData){
        this.plainNormalData = plainNormalData;
    }

    public boolean isPlainData(){ return plainData; }

    public void setPlainData(boolean plainData) {
        this.plainData = plainData;
    }

    public View getView() {
        return view;
    }

    /**
     * Holds only a reference; replacing the View means calling this again, because nothing here
     * tracks the old one.
     */
    public void setView(View view) {
        this.view = view;
    }

    public long getKeypadType() {
        return keypadType;
    }

    /**
     * Any long is accepted; this class defines no set of allowed keypad types.
     */
    public void setKeypadType(long keypadType) { this.keypadType = keypadType; }

    public int getButtonHeight() { return buttonHeight; }

    public void setButtonHeight(int buttonHeight) {
        this.buttonHeight = buttonHeight;
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Stores the value unchecked; it stays 0 until set.
     */
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }

    public int getPadOption() {
        return padOption;
    }

    public void setPadOption(int padOption) {
        this.padOption = padOption;
    }

    /**
     * The accessor names keep the field's lowercase leading n, so callers must use
     * getnFilterOnClickListener and setnFilterOnClickListener exactly.
     */
    public NFilterOnClickListener getnFilterOnClickListener() { return nFilterOnClickListener; }

    public void setnFilterOnClickListener(NFilterOnClickListener nFilterOnClickListener) { this.nFilterOnClickListener = nFilterOnClickListener; }

    public boolean isShiftDoubleTap() {
        return shiftDoubleTap;
    }

    public void setShiftDoubleTap(boolean shiftDoubleTap) {
        this.shiftDoubleTap = shiftDoubleTap;
    }

    public boolean isTooltip() {
        return tooltip;
    }

    public void setTooltip(boolean tooltip) {
        this.tooltip = tooltip;
    }

    public boolean isIDCardNum() {
        return IDCardNum;
    }

    public void setIDCardNum(boolean IDCardNum) {
        this.IDCardNum = IDCardNum;
    }

    public String getClickStrData() {
        return clickStrData;
    }

    /**
     * Updates only the String form; getClickData keeps returning whatever byte array was last set.
     */
    public void setClickStrData(String clickStrData) {
        this.clickStrData = clickStrData;
    }

    public int getKeyMode() {
        return keyMode;
    }

    public void setKeyMode(int keyMode) {
        this.keyMode = keyMode;
    }

    public String getRunMode(){
        return this.runMode;
    }

    public void setRunMode(String runMode) {
        this.runMode = runMode;
    }

    public long getFunctionBar() {
        return functionBar;
    }

    /**
     * Overwrites the non-zero default completely, so passing 0 clears it.
     */
    public void setFunctionBar(long functionBar) {
        this.functionBar = functionBar;
    }

    public boolean isHoneycombFullscreen() {
        return honeycombFullscreen;
    }

    public void setHoneycombFullscreen(boolean honeycombFullscreen) {
        this.honeycombFullscreen = honeycombFullscreen;
    }

    public boolean isOkCancelChange() {
        return this.okCancelChange;
    }

    public void setOkCancelChange(boolean okCancelChange) {
        this.okCancelChange = okCancelChange;
    }

    public int getMaxKeyPadHeight() {
        return maxKeyPadHeight;
    }

    public void setMaxKeyPadHeight(int maxKeyPadHeight) {
        this.maxKeyPadHeight = maxKeyPadHeight;
    }

    public int getMarginHeight() {
        return marginHeight;
    }

    /**
     * Stored as given; it starts at 0 like maxKeyPadHeight above.
     */
    public void setMarginHeight(int marginHeight) { this.marginHeight = marginHeight; }

    public boolean isBackgroundClickClose() {
        return backgroundClickClose;
    }

    public void setBackgroundClickClose(boolean backgroundClickClose) {
        this.backgroundClickClose = backgroundClickClose;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public boolean isCustomDisplaySize() {
        return customDisplaySize;
    }

    public void setCustomDisplaySize(boolean customDisplaySize) {
        this.customDisplaySize = customDisplaySize;
    }

    public int getCustomHeight() {
        return customHeight;
    }

    /**
     * These custom size values are stored regardless of the customDisplaySize flag; this class
     * does not tie them together.
     */
    public void setCustomHeight(int customHeight) {
        this.customHeight = customHeight;
    }

    public int getCustomWidth() {
        return customWidth;
    }

    public void setCustomWidth(int customWidth) {
        this.customWidth = customWidth;
    }

    public int getMasking() {
        return masking;
    }

    public void setMasking(int masking) {
        this.masking = masking;
    }

    public String getRootLayoutName() {
        return rootLayoutName;
    }

    public void setRootLayoutName(String rootLayoutName) {
        this.rootLayoutName = rootLayoutName;
    }

    public int getAddToolTipYPos() {
        return addToolTipYPos;
    }

    public void setAddToolTipYPos(int addToolTipYPos) {
        this.addToolTipYPos = addToolTipYPos;
    }

    public boolean isOriginalKeyPad() {
        return originalKeyPad;
    }

    public void setOriginalKeyPad(boolean originalKeyPad) {
        this.originalKeyPad = originalKeyPad;
    }

    public String getOkButtonParam() {
        return okButtonParam;
    }

    public void setOkButtonParam(String okButtonParam) {
        this.okButtonParam = okButtonParam;
    }

    public String getCancelButtonParam() {
        return cancelButtonParam;
    }

    public void setCancelButtonParam(String cancelButtonParam) {
        this.cancelButtonParam = cancelButtonParam;
    }

    public String getOkCancelLayoutParam() {
        return okCancelLayoutParam;
    }

    public void setOkCancelLayoutParam(String okCancelLayoutParam) {
        this.okCancelLayoutParam = okCancelLayoutParam;
    }

    public String getNumPadBackground() {
        return numPadBackground;
    }

    public void setNumPadBackground(String numPadBackground) {
        this.numPadBackground = numPadBackground;
    }

    public int getNumKeyPadButtonHeight() {
        return numKeyPadButtonHeight;
    }

    public void setNumKeyPadButtonHeight(int numKeyPadButtonHeight) {
        this.numKeyPadButtonHeight = numKeyPadButtonHeight;
    }

    public String getNumPadSrc() {
        return numPadSrc;
    }

    public void setNumPadSrc(String numPadSrc) {
        this.numPadSrc = numPadSrc;
    }

    public boolean isNoPadding() {
        return noPadding;
    }

    public void setNoPadding(boolean noPadding) {
        this.noPadding = noPadding;
    }

    public boolean isUsingRootLinearLayout() {
        return usingRootLinearLayout;
    }

    /**
     * The parameter name differs from the field, but the value is assigned straight to
     * usingRootLinearLayout.
     */
    public void setUsingRootLinearLayout(boolean rootLinearLayout) {
        this.usingRootLinearLayout = rootLinearLayout;
    }

    public boolean isCustomTopToolbar() {
        return customTopToolbar;
    }

    public void setCustomTopToolbar(boolean customTopToolbar) {
        this.customTopToolbar = customTopToolbar;
    }

    public int getTopToolbarHeight() {
        return topToolbarHeight;
    }

    public void setTopToolbarHeight(int topToolbarHeight) {
        this.topToolbarHeight = topToolbarHeight;
    }

    public String getPreButtonLayout() {
        return preButtonLayout;
    }

    public void setPreButtonLayout(String preButtonLayout) {
        this.preButtonLayout = preButtonLayout;
    }

    public String getNextButtonLayout() { return nextButtonLayout; }

    public void setNextButtonLayout(String nextButtonLayout) {
        this.nextButtonLayout = nextButtonLayout;
    }

    public String getDoneButtonLayout() {
        return doneButtonLayout;
    }

    public void setDoneButtonLayout(String doneButtonLayout) {
        this.doneButtonLayout = doneButtonLayout;
    }

    public void setASCII(boolean asciiMode) {
    }

    public boolean isASCII() {
        return false;
    }

    /**
     * The setter and getter names drop the "is" prefix that the field carries.
     */
    public void setAnyDensity(boolean anyDensity) {
        this.isAnyDensity = anyDensity;
    }

    public boolean isAnyDensity() {
        return this.isAnyDensity;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    public boolean isShowPopup() {
        return this.showPopup;
    }

    public int getCharKeyPadButtonHeight() { return this.charKeyPadButtonHeight; }

    public void setCharKeyPadButtonHeight(int charKeyPadButtonHeight) {
        this.charKeyPadButtonHeight = charKeyPadButtonHeight;
    }

    public void setSupportCertKeypad(boolean supportCertKeypad) {
        this.supportCertKeypad = supportCertKeypad;
    }

    public boolean isSupportCertKeypad() {
        return this.supportCertKeypad;
    }

    public int getCustomKeypadWidthPercent() {
        return customKeypadWidthPercent;
    }

    public void setCustomKeypadWidthPercent(int customKeypadWidthPercent) {
        // Stored without range checking, so values outside 0 to 100 are kept as given.
        this.customKeypadWidthPercent = customKeypadWidthPercent;
    }

    public int getCustomKeypadLeftMargin() {
        return customKeypadLeftMargin;
    }

    public void setCustomKeypadLeftMargin(int customKeypadLeftMargin) {
        this.customKeypadLeftMargin = customKeypadLeftMargin;
    }

    public int getCustomKeypadRightMargin() {
        return customKeypadRightMargin;
    }

    public void setCustomKeypadRightMargin(int customKeypadRightMargin) {
        this.customKeypadRightMargin = customKeypadRightMargin;
    }

    public int getCustomKeypadBottomMargin() {
        return customKeypadBottomMargin;
    }

    public void setCustomKeypadBottomMargin(int customKeypadBottomMargin) {
        this.customKeypadBottomMargin = customKeypadBottomMargin;
    }

    public int[] getCustomKeypadGravityArr() {
        return customKeypadGravityArr;
    }

    /**
     * Keeps the caller's int array by reference; a null argument makes getCustomKeypadGravityArr
     * return null.
     */
    public void setCustomKeypadGravityArr(int []v) {
        this.customKeypadGravityArr = v;
    }

    public String getEmptyMessage() {
        return emptyMessage;
    }

    public void setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
    }

    public boolean isFakeBtnPress() {
        return fakeBtnPress;
    }

    public void setFakeBtnPress(boolean fakeBtnPress) {
        this.fakeBtnPress = fakeBtnPress;
    }
}
