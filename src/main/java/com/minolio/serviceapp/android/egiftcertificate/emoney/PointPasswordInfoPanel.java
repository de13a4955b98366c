/*
 * Builds a panel from the fragment_point_password_info layout that shows a title and reports
 * clicks on its bottom button and back button to one onPointLinkListener. Each constructor stores
 * the context and then calls initView. initView inflates the layout, wires the bottom button, gets
 * a Resources object by reflection on the stored context to read the title, and passes the title
 * to bindTitleAndBackButton. Any failure during setup is rethrown unchecked, so construction
 * fails.
 */
package com.minolio.serviceapp.android.egiftcertificate.emoney;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.SeedRegistry;

/**
 * 포인트 비밀번호 입력 - 비밀번호 찾기 화면
 */
public class PointPasswordInfoPanel extends FrameLayout implements Button.OnClickListener {

	/**
	 * Implemented by the hosting panel; both buttons call onLinkClicked, and nothing tells the two
	 * clicks apart.
	 */
	interface onPointLinkListener {
		void onLinkClicked();
    }

    private Button mBottomBtn;
	private ImageButton back;
	/**
	 * Read by bindTitleAndBackButton while the constructor runs: VISIBLE wires the back button,
	 * and any other value removes it from layout.
	 */
	private int leftBtnVisibility = View.VISIBLE;
	private onPointLinkListener mListener;
	private Context mContext;

	public PointPasswordInfoPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Set before initView because the reflective lookup in initView invokes its getter on
		// mContext.
		this.mContext = context;
		initView();
	}

	public PointPasswordInfoPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	public PointPasswordInfoPanel(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	private void initView() {
		try {
			View view = inflate(getContext(), R.layout.fragment_point_password_info, this);
			mBottomBtn = (Button) view.findViewById(R.id.btn_bottom);
			mBottomBtn.setOnClickListener(this);

			// Resolves the Resources object reflectively through encoded class and method names
			Context context = this.mContext;
			// The seed is a seed source XORed with a fixed mask and cut to short; each output char
			// is the input char's decoded value plus three times the seed plus its index.
			short classSeed = (short) (MersenneRandom.seed() ^ 0xffffb3a2);
			int[] classChars = new int["".length()];
			CharCursor classCursor = new CharCursor("");
			int classLength = 0;
			while (classCursor.hasNext()) {
				int c = classCursor.next();
				CharCodec codec = CharCodec.forChar(c);
				classChars[classLength] = codec.encode(classSeed + classSeed + classSeed + classLength + codec.decode(c));
				classLength++;
			}
			Class<?> contextClass = Class.forName(new String(classChars, 0, classLength));
			Class[] parameterTypes = new Class[0];
			Object[] arguments = new Object[0];

			// Two seeds are mixed per char. Because + binds tighter than ^ in Java, the key-table
			// entry (index mod table length) is XORed with the whole sum 2*seed + index*step, and
			// then the decoded char is added.
			short nameSeed = (short) (SeedRegistry.seed() ^ 0xffffd7ee);
			short nameStep = (short) (SeedRegistry.seed() ^ 0xffffecbe);
			int[] nameChars = new int["".length()];
			CharCursor nameCursor = new CharCursor("");
			int nameLength = 0;
			while (nameCursor.hasNext()) {
				int c = nameCursor.next();
				CharCodec codec = CharCodec.forChar(c);
				int decoded = codec.decode(c);
				nameChars[nameLength] = codec.encode((KeyTable.KEYS[nameLength % KeyTable.KEYS.length] ^ nameSeed + nameSeed + nameLength * nameStep) + decoded);
				nameLength++;
			}
			Method getter = contextClass.getMethod(new String(nameChars, 0, nameLength), parameterTypes);
			Object resources;
			try {
				getter.setAccessible(true);
				resources = getter.invoke(context, arguments);
			} catch (InvocationTargetException e) {
				// Unwraps the invoked method's own exception so that the outer catch rethrows the
				// real cause rather than the reflection wrapper.
				throw e.getCause();
			}

			String smoneyInputInfoTitle = ((Resources) resources)
					.getString(R.string.ssg_meney_exchange_point_link_title);

			bindTitleAndBackButton(smoneyInputInfoTitle, view);
		} catch (Throwable thrown) {
			// Written as a throw so the compiler sees initView end here; sneakyThrow itself never
			// returns.
			throw sneakyThrow(thrown);
		}
	}

	private void bindTitleAndBackButton(String title, View mView) {


		TextView mTitleView = (TextView) mView.findViewById(R.id.tv_title);
		mTitleView.setText(title);

		back = (ImageButton) mView.findViewById(R.id.btn_back);

		if (leftBtnVisibility == View.VISIBLE) {

			back.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Checked at click time, so a listener set with setListener after construction
					// still receives clicks.
					if (mListener != null) {

						mListener.onLinkClicked();

					}
				}
			});
		} else {
			back.setVisibility(View.GONE);
		}
	}

	public void setListener(onPointLinkListener listener){
	    mListener = listener;
    }

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btn_bottom) {
            if (mListener != null) {
                mListener.onLinkClicked();
            }
		}
	}

	// Rethrows a checked throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so any Throwable, checked or not, propagates
		// unchanged.
		throw (T) thrown;
	}
}
