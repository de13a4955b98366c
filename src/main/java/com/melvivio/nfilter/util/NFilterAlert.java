package com.melvivio.nfilter.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ToggleButton;

import java.util.Map;

/**
 * Will develop the class. 알림창을 띄우기 위해 사용되는 클래스
 *
 */
public class NFilterAlert {

	/** Will develop the variable. 다이얼로그 생성에 사용되는 컨텍스트 */
	private Context context;

	/** Will develop the variable. 액티비티 인스턴스 */
	private Activity activity = null;

	/** Will develop the variable. 리소스 인식을 위한 패키지 이름 */
	private String packageName = null;

	/** Will develop the variable. 컨텐트 뷰 */
	private View contentView = null;

	/** Will develop the variable. 체크 버튼 인식을 위한 boolean */
	boolean checked = false;

	/**
	 * Will develop the constructor. 생성자
	 * @param context : 알림창 생성시 필요한 컨텍스트 변수
	 * @param packageName : 리소스 인식을 위한 패키지 이름 변수
	 */
	public NFilterAlert(Context context, String packageName) {
		this.context = context;
		this.activity = (Activity) context;
		this.packageName = packageName;
	}

	/**
	 * Will develop the method. 경고 다이얼로그를 띄우는 메서드 (취소 시 액티비티 종료)
	 * @param mapEncodingInfo : 다이얼로그에 표시할 문자열 정보
	 */
	public void defaultCreate(Map<String, String> mapEncodingInfo) {

		/** Will develop the variable. 다이얼로그 타이틀 변수 */
		String title = mapEncodingInfo.get(decodeString(53912, 40, 10));

		/** Will develop the variable. 다이얼로그 확인 버튼 변수 */
		String positiveButton = mapEncodingInfo.get(decodeString(0xd291 | seed, 56, seed + 1));

		/** Will develop the variable. 다이얼로그 취소 버튼 변수 */
		String negativeButton = mapEncodingInfo.get(decodeString(53929, -1, 9));

		/** Will develop the variable. 다이얼로그 메시지 내용 변수 */
		String message = mapEncodingInfo.get(decodeString(seed | 0xd293, 57, 8));

		new AlertDialog.Builder(context)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setTitle(title)
		.setMessage(message)
        .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int whichButton) {
            }
        })
        .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int whichButton) {
                activity.finish();
            }
        })
        .show();
	}

	/**
	 * Will develop the method. 체크 버튼이 포함된 설정 다이얼로그를 띄우는 메서드
	 * @param mapEncodingInfo : 다이얼로그에 표시할 문자열 및 레이아웃 정보
	 */
	public void wifiCreate(Map<String, String> mapEncodingInfo) {

		/** Will develop the variable. 체크박스가 포함된 다이얼로그 레이아웃 변수 */
		int contentLayoutId = Integer.parseInt(mapEncodingInfo.get(decodeString(53920, seed | 0x20, seed - 5)));

		/** Will develop the variable. 파싱만 되고 사용되지 않는 값 */
		int icon = Integer.parseInt(mapEncodingInfo.get(decodeString(53910, 51, seed - 3)));

		/** Will develop the variable. 다이얼로그 타이틀 변수 */
		String title = mapEncodingInfo.get(decodeString(53912, 40, 10));

		/** Will develop the variable. 다이얼로그 확인 버튼 변수 */
		String positiveButton = mapEncodingInfo.get(decodeString(0xd291 | seed, 56, seed + 1));

		/** Will develop the variable. 다이얼로그 취소 버튼 변수 */
		String negativeButton = mapEncodingInfo.get(decodeString(53929, -1, 9));

		/** Will develop the variable. 다이얼로그 메시지 내용 변수 (사용되지 않음) */
		String message = mapEncodingInfo.get(decodeString(seed | 0xd293, 57, 8));

		contentView = activity.getLayoutInflater().inflate(contentLayoutId, null);

		try {
			NFilterDataBase database = new NFilterDataBase(context);
			checked = database.getFileValue();
		} catch (Exception e) {
			NFilterLOG.i(decodeString(53909, seed, 0), decodeString(0, 5, 7) + e);
		}

		ToggleButton checkbox = (ToggleButton) contentView.findViewById(activity.getResources().getIdentifier(decodeString(seed | 0xd292, (seed | 0xd292) & 0x7b, 0), decodeString(53923, seed & 0x17, (seed & 0x17) | 9), packageName));
		checkbox.setChecked(checked);
		checkbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				checked = ((ToggleButton) view).isChecked();
			}
		});

		new AlertDialog.Builder(context)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setTitle(title)
        .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int whichButton) {
            	NFilterDataBase database = new NFilterDataBase(context);
            	database.setFileValue(checked);

            	if(checked) {
            		NFilterConnectivityManager cm = new NFilterConnectivityManager();
            		Map<String, String> connectivityInfo = cm.wifiConnectivity(context);
            		if(connectivityInfo != null) {
            			defaultCreate(connectivityInfo);
            		}
            	}
            }
        })
        .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int whichButton) {}
        })
        .setView(contentView)
        .show();
	}
	private static final short[] encodedStrings = {
		86, -125, 31, 11, 3068, 3053, 3077, 3064, 3059, 3071, 6026, -11434, 17565, 9543,
		-17910, 17910, 6342, 3080, 3069, 3063, 3059, 3077, 3053, 3071, 3070, 3055, 3077,
		3060, 3067, 3136, 3065, 3074, 3073, 3064, 3055, 3073, 3053, 3064, 3087, 3045,
		3071, 3074, 3066, 3061, 3073, 3077, 3055, 3074, 3073, 3077, 3042, 3076, 3060,
		3067, 3109, 3071, 3079, 3070, 3048, 3112, 3071, 3070, 3074, 3052, 3066, 3084,
		3060, 3068
	};
	
	private static int seed = 12;

    // Decodes a string from encodedStrings: first sets the start value, second the array offset, third the length
    private static String decodeString(int first, int second, int third) {
        int i = second + 4; // encodedStrings index
        int tHead = 54028 - first;
        int length = 15 - third;
        char[] charArray = new char[length];
        int asciiIndex = 0;

        while (true) {
            i++;
            charArray[asciiIndex] = (char) tHead;
            asciiIndex++;

            if (asciiIndex == length) {
                return new String(charArray).intern();
            }

            tHead = tHead - encodedStrings[i] + 3066;
        }
    }
}
