/*
 * Abstract base fragment that routes integer message codes through a main-thread Handler to
 * onHandleMessage. That method maps each code to a dialog, an account-state action, a retry or a
 * step of a three-phase key handshake. The request methods here report their outcomes as messages
 * instead of acting directly: Volley errors become 999999999 on timeout, 999 on a server error and
 * 10000 otherwise, and a nonzero server result code is re-posted as the message code, with the
 * server message in a bundle. The handshake runs as code 24, then UPDATE_HANDSHAKE_KEY, then
 * FINAL_HANDSHAKE_KEY, and one bundle travels through all three. Subclasses must call
 * initialRequestQueue before any request path runs, set header flags before setHeader, and
 * register a FragmentCallback, or navigation and finish calls do nothing.
 */
package com.minolio.serviceapp.android.egiftcertificate;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.lordara.inisafenet.HandShakeManager;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.model.HandshakeKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGCheckRestart;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedGenerator;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedStore;
import app.integrity.SeededRandom;

/**
 * Implements ActivityCallback so the host activity can forward events into the fragment;
 * onMessageFromActivity acts only on code 50001, which it treats as a press of the left header
 * button.
 */
public abstract class SSGFragment extends LockFragment implements ActivityCallback {

	/**
	 * Private message codes that chain the second and third handshake phases; only the handshake
	 * success listeners post them, each with the bundle that started the handshake.
	 */
	private static final int UPDATE_HANDSHAKE_KEY = 0x70001;
	private static final int FINAL_HANDSHAKE_KEY = 0x70002;
	protected static final int SHOW_ALERT = -5001;
	/**
	 * Filled in onActivityCreated through initialPreference, so it is null before the activity is
	 * created.
	 */
	protected SecurePreferences mPreferences;
    protected SSGProgressDialog mProgress;
	/**
	 * Shared queue from AppManager, set only by initialRequestQueue; it stays null unless a
	 * subclass calls that method, and every request path here adds to it.
	 */
	protected RequestQueue mRequestQueue;
	/**
	 * Set only by initialImageLoader; this class never reads it, so it is available to subclasses
	 * only after that call.
	 */
	protected ImageLoader mImageLoader;
	/**
	 * Created in onActivityCreated; until then every sendMessage variant silently drops its
	 * message.
	 */
	protected Handler mHandler;
    
	/**
	 * Read by setHeader at the moment it runs, so setLeftBtnVisibilityFlag must be called before
	 * setHeader to hide the back button.
	 */
	private int leftBtnVisibility = View.VISIBLE;
	
	/**
	 * Counts handshake retries for code 10. It is only ever incremented, so each fragment instance
	 * restarts the handshake at most three times before showing the failure dialog.
	 */
	private int tryState = 0;

    /**
     * Host callback for navigation, clear, fail and finish; all of those helpers do nothing while
     * it is null.
     */
    private FragmentCallback mFragmentInterface;
    
    /**
     * Assigned by the setHeader overloads except the boolean one; setLeftBtnVisibility
     * dereferences it, so a header must be built first.
     */
    private ImageButton back;
    /**
     * Assigned only when a right title is given, so it stays null for headers without a right
     * button.
     */
    private Button right;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	// A Handler built without a Looper binds to the calling thread's looper, here the main
    	// thread, so onHandleMessage and every dialog it opens run on the UI thread even when a
    	// message is posted from a Volley callback.
    	mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// getData never returns null; for a message sent without a bundle it yields an
				// empty Bundle, so handlers see an empty bundle rather than null after
				// sendMessage(int).
				onHandleMessage(msg.what, msg.getData());
			}
		};
        // Shared by all request methods: each shows it before sending, and each of their listeners
        // and catch blocks dismisses it.
        mProgress = new SSGProgressDialog(getActivity());
        // Only preferences are loaded automatically; the request queue and the image loader are
        // opt-in through their own initial methods.
        initialPreference();
    }
    
    protected void initialPreference() {
    	// Takes the preferences object held by AppManager; this class does not read it afterwards,
    	// so it is there for subclasses.
    	mPreferences = AppManager.getPreferece();
    }
    
    /**
     * Must be called by a subclass before any message that sends a request (24, 20, 26 or 10);
     * without it those paths reach a null queue.
     */
    protected void initialRequestQueue() {
    	mRequestQueue = AppManager.getRequestQueue();
    }
    
    /**
     * Optional for subclasses that load images; the fragment itself never uses the loader.
     */
    protected void initialImageLoader() {
    	mImageLoader = AppManager.getImageLoader();
    }
    
    @Override
    public void onDestroy() {
    	// Pending requests are cancelled before the fragment is torn down, so their listeners do
    	// not post into this fragment's handler or open dialogs after destroy; skipped when the
    	// queue was never initialised.
    	if(mRequestQueue != null) {
    		short seed = (short) (SeedGenerator.seed() ^ 0x7f2e);
    		short offset = (short) (SeedGenerator.seed() ^ 0x3f3f);
    		int[] codes = new int["".length()];
    		CharCursor cursor = new CharCursor("");
    		int count = 0;
    		while (cursor.hasNext()) {
    			int ch = cursor.next();
    			CharCodec codec = CharCodec.forChar(ch);
    			codes[count] = codec.encode(codec.decode(ch) - (seed + count) + offset);
    			count++;
    		}
    		// Volley's cancelAll with an object tag cancels every queued request whose tag equals
    		// that object, here the string built just above.
    		mRequestQueue.cancelAll(new String(codes, 0, count));
    	}
    	
    	super.onDestroy();
    }
    
    @Override
    public void onMessageFromActivity(int what, Bundle data) {
    	// 50001 is the activity's left-button event; the fragment ignores every other code from
    	// the activity.
    	if(what == 50001) {
    		onClickLeftButton();
    	}
    }
    
    /**
     * Default back action ends the fragment through the host callback; subclasses override it to
     * intercept back presses from both the header and the activity.
     */
    protected void onClickLeftButton() {
    	finish();
    }
    
    /**
     * Default right-button action only writes a debug line; subclasses that show a right button
     * override it to act.
     */
    protected void onClickRightButton() {
    	short seed = (short) (SeedSource.seed() ^ 0xffffeafd);
    	int[] codes = new int["".length()];
    	CharCursor cursor = new CharCursor("");
    	int count = 0;
    	while (cursor.hasNext()) {
    		int ch = cursor.next();
    		CharCodec codec = CharCodec.forChar(ch);
    		codes[count] = codec.encode(codec.decode(ch) - (seed + count));
    		count++;
    	}
    	Logger.logDebug(new String(codes, 0, count));
    }
    
    /**
     * Only stores the flag; it takes effect at the next setHeader call and does not change a
     * header that is already built.
     */
    protected void setLeftBtnVisibilityFlag(int visibility) {
    	leftBtnVisibility = visibility;
    }

	/**
	 * Main header builder. A rightTitleId of 0 leaves the right button as laid out, and a bgColor
	 * of 0 keeps the layout background. For example, setHeader(title, 0, view, 0) sets only the
	 * title and the back listener.
	 */
	protected void setHeader(int titleId, int rightTitleId, View view, int bgColor) {
		((TextView)view.findViewById(R.id.tv_title)).setText(titleId);
		back = (ImageButton)view.findViewById(R.id.btn_back);
		if(bgColor != 0) {
			view.findViewById(R.id.header).setBackgroundResource(bgColor);
		}
		// With the default VISIBLE flag the back button gets a listener and keeps its layout
		// visibility; any other flag value removes it with GONE.
		if(leftBtnVisibility == View.VISIBLE) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickLeftButton();
				}
			});
		}else {
			back.setVisibility(View.GONE);
		}
		
		// The right button is shown and wired only for a nonzero string resource; its click goes
		// to onClickRightButton.
		if(rightTitleId != 0){
			right = (Button)view.findViewById(R.id.btn_header_right);
			right.setText(rightTitleId);
			right.setVisibility(View.VISIBLE);
			right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickRightButton();
				}
			});
		}
	}
	
	/**
	 * No-op when no header with a right button has been built, because right is still null.
	 */
	protected void setRightBtnText(int titleId){
		if(right != null){
			right.setText(titleId);
		}
	}
	
	/**
	 * Convenience overload with no right button and the layout background.
	 */
	protected void setHeader(int titleId, View view) {
		setHeader(titleId, 0, view, 0);
	}
	
	/**
	 * Same as the two-argument overload, but it also sets a header background when bgColor is
	 * nonzero.
	 */
	protected void setHeader(int titleId, View view, int bgColor) {
		setHeader(titleId, 0, view, bgColor);
	}
	
	/**
	 * Always hides the back button whatever isLeftBtnShow holds, and keeps it in a local, so the
	 * back field is not updated and setLeftBtnVisibility still refers to an earlier header, or to
	 * null.
	 */
	protected void setHeader(int titleId, View view, boolean isLeftBtnShow) {
		((TextView)view.findViewById(R.id.tv_title)).setText(titleId);
		ImageButton back = (ImageButton)view.findViewById(R.id.btn_back);
		back.setVisibility(View.GONE);
	}
	
	/**
	 * Delegates with a null right title, which TextUtils.isEmpty treats as no right button.
	 */
	protected void setHeader(String title, View view) {
		setHeader(title, null, view);
	}
	
	/**
	 * String-based twin of the int overload, without a background option; the same
	 * leftBtnVisibility rule applies.
	 */
	protected void setHeader(String title, String rightTitle, View view) {
		((TextView)view.findViewById(R.id.tv_title)).setText(title);
		back = (ImageButton)view.findViewById(R.id.btn_back);
		if(leftBtnVisibility == View.VISIBLE) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickLeftButton();
				}
			});
		}else {
			back.setVisibility(View.GONE);
		}
		
		// A null or empty right title leaves the right button untouched and without a listener.
		if(!TextUtils.isEmpty(rightTitle)){
			right = (Button)view.findViewById(R.id.btn_header_right);
			right.setText(rightTitle);
			right.setVisibility(View.VISIBLE);
			right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickRightButton();
				}
			});
		}
	}

	/**
	 * Works only after a setHeader overload other than the boolean one has assigned back;
	 * otherwise back is null.
	 */
	protected void setLeftBtnVisibility(int vibilibility) {
		back.setVisibility(vibilibility);
	}
	
    /**
     * Posts a code with no bundle, so the handler receives an empty Bundle; the message is dropped
     * before onActivityCreated.
     */
    protected void sendMessage(int what) {
    	if(mHandler != null) {
    		mHandler.sendEmptyMessage(what);
    	}
    }
    
    protected void sendMessage(int what, Bundle messageBundle) {
    	if(mHandler != null) {
    		// The bundle is attached by reference, so the handler and any later sender share the
    		// same Bundle instance; the handshake relies on this to carry entries between phases.
    		Message msg = new Message();
    		msg.what = what;
    		msg.setData(messageBundle);
    		mHandler.sendMessage(msg);
    	}
    }

    /**
     * delay is in milliseconds from now; a message posted this way still runs after destroy unless
     * it is removed, since nothing here clears the handler.
     */
    protected void sendMessageDelayed(int what, long delay) {
    	if(mHandler != null) {
    		mHandler.sendEmptyMessageDelayed(what, delay);
    	}
    }
    
    /**
     * Delayed variant with a bundle; the same reference sharing applies as in sendMessage.
     */
    protected void sendMessageDelayed(int what, Bundle messageBundle, long delay) {
    	if(mHandler != null) {
    		Message msg = new Message();
    		msg.what = what;
    		msg.setData(messageBundle);
    		mHandler.sendMessageDelayed(msg, delay);
    	}
    }
    
    // message handler
    protected void onHandleMessage(int what, Bundle data) {
    	// Central dispatcher. Codes arrive as server result codes re-posted by the request
    	// listeners, as error codes (999999999, 999, 10000), as the private handshake codes, or
    	// from subclasses. Any code without its own case falls to default.
    	switch (what) {
    	// Code 0 is the success result and is deliberately ignored; finalHandshakeKey posts it
    	// when its bundle holds no follow-up code.
    	case 0:
    		break;
    	case 999999999:// 소켓 타임아웃 
			onSocketTimeout(data);
			break;
		case 10000:
			onFailureNetworkConnection();
			break;
		// Code 24 starts the handshake from phase one with the incoming bundle, which is then
		// carried through all three phases.
		case 24: 
			handshakeKeyInit(data);
			break;
		case UPDATE_HANDSHAKE_KEY:
			updateHandshakeKey(data);
			break;
		case FINAL_HANDSHAKE_KEY: 
			finalHandshakeKey(data);
			break;
		case 20:
		// Result codes 20 and 26 both start a key change request.
		case 26:
			changeNFilterKey();
			break;
		// Example: the first three code-10 messages restart the handshake, moving tryState to 1, 2
		// and 3; the fourth shows the common failure dialog instead.
		case 10:
			if(tryState < 3) {
				tryState = tryState + 1;
				handshakeKeyInit(data);
			}else {
				onFailureCommon(data);
			}
			break;
		case 999:
		// The request error listeners post 999 with no bundle, so onRecieveUrgentNotice receives
		// an empty one and returns without showing anything.
		case 8888:
			onRecieveUrgentNotice(data);
			break;
		case 1309:
			onRecieveShinsegaeNotice(data);
			break;
		case 2999:
			onRecieveCardNotice(data);
			break;
		case 7:
			onDormantedAccounts();
			break;
		case 8:
			onDuplicatedMember();
			break;
		case 4:
			onInitializePassword();
			break;
		case 6:
			onImmersedAccounts();
			break;
		case 9:
			onWithdrawaledMember();
			break;
		case 17:
			// Lets Utils show an alert built from the bundle; the empty listener just lets the
			// dialog close.
			Utils.showAlert(getActivity(), data, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int item) {}
			});
			break;
		default:
			// Unknown codes that carry a non-empty bundle show the common failure dialog; unknown
			// codes with an empty bundle are dropped silently.
			if(data != null && !data.isEmpty() && what != 24) {
				onFailureCommon(data);
			}
			break;
		}
    }
    
    protected void onRecieveUrgentNotice(Bundle data) {
    	// A null or empty bundle shows nothing. Five strings are read under keys built by the
    	// loops below, and a missing entry gives null.
    	if(data != null && !data.isEmpty()) {
    		short titleSeed = (short) (SeedRegistry.seed() ^ 0xffffeef1);
    		int[] titleCodes = new int["".length()];
    		CharCursor titleCursor = new CharCursor("");
    		int titleCount = 0;
    		while (titleCursor.hasNext()) {
    			int ch = titleCursor.next();
    			CharCodec codec = CharCodec.forChar(ch);
    			titleCodes[titleCount] = codec.encode(titleSeed + titleSeed + titleSeed + titleCount + codec.decode(ch));
    			titleCount++;
    		}
    		String title = data.getString(new String(titleCodes, 0, titleCount));

    		short imgSeed = (short) (SeedState.seed() ^ 0x7007);
    		short imgStep = (short) (SeedState.seed() ^ 0x256f);
    		int[] imgCodes = new int["".length()];
    		CharCursor imgCursor = new CharCursor("");
    		int imgCount = 0;
    		while (imgCursor.hasNext()) {
    			int ch = imgCursor.next();
    			CharCodec codec = CharCodec.forChar(ch);
    			int code = codec.decode(ch);
    			imgCodes[imgCount] = codec.encode((KeyTable.KEYS[imgCount % KeyTable.KEYS.length] ^ imgSeed + imgSeed + imgCount * imgStep) + code);
    			imgCount++;
    		}
        	String img = data.getString(new String(imgCodes, 0, imgCount));

    		short urlOnlySeed = (short) (SeedState.seed() ^ 0x1eb1);
    		int[] urlOnlyCodes = new int["".length()];
    		CharCursor urlOnlyCursor = new CharCursor("");
    		int urlOnlyCount = 0;
    		while (urlOnlyCursor.hasNext()) {
    			int ch = urlOnlyCursor.next();
    			CharCodec codec = CharCodec.forChar(ch);
    			urlOnlyCodes[urlOnlyCount] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[urlOnlyCount % KeyTable.KEYS.length] ^ urlOnlySeed + urlOnlyCount));
    			urlOnlyCount++;
    		}
        	String URLOnly = data.getString(new String(urlOnlyCodes, 0, urlOnlyCount));

    		short termiSeed = (short) (SeedStore.seed() ^ 0xffffb688);
    		int[] termiCodes = new int["".length()];
    		CharCursor termiCursor = new CharCursor("");
    		int termiCount = 0;
    		while (termiCursor.hasNext()) {
    			int ch = termiCursor.next();
    			CharCodec codec = CharCodec.forChar(ch);
    			termiCodes[termiCount] = codec.encode((termiSeed ^ termiCount) + codec.decode(ch));
    			termiCount++;
    		}
        	String termi = data.getString(new String(termiCodes, 0, termiCount));

    		short urlSeed = (short) (SeedStore.seed() ^ 0xffffba06);
    		short urlOffset = (short) (SeedStore.seed() ^ 0xffff92cb);
    		int[] urlCodes = new int["".length()];
    		CharCursor urlCursor = new CharCursor("");
    		int urlCount = 0;
    		while (urlCursor.hasNext()) {
    			int ch = urlCursor.next();
    			CharCodec codec = CharCodec.forChar(ch);
    			urlCodes[urlCount] = codec.encode(codec.decode(ch) - (urlSeed + urlCount) - urlOffset);
    			urlCount++;
    		}
        	String URL = data.getString(new String(urlCodes, 0, urlCount));
        	
        	// A null or empty link value picks the plain notice; otherwise the same values are
        	// shown with a link.
        	if(TextUtils.isEmpty(URL)) {
        		Utils.showUrgentNotice(getActivity(), title, img, URLOnly, termi);
        	}else {
        		Utils.showUrgentNoticeWithLink(getActivity(), URL, title, img, URLOnly, termi);
        	}
    	}
    }
    
    protected void onRecieveCardNotice(Bundle data) {
    	// Shows the card notice from five bundle values. Only the last read has a default, so a
    	// missing entry there gives an empty string, while the other missing entries give null.
    	if(data != null && !data.isEmpty()) {
    		short titleSeed = (short) (SeedProvider.seed() ^ 0xfffff785);
    		short titleStep = (short) (SeedProvider.seed() ^ 0xfffffcb2);
    		int[] titleCodes = new int["".length()];
    		CharCursor titleCursor = new CharCursor("");
    		int titleCount = 0;
    		while (titleCursor.hasNext()) {
    			int ch = titleCursor.next();
    			CharCodec codec = CharCodec.forChar(ch);
    			titleCodes[titleCount] = codec.encode(codec.decode(ch) - (titleCount * titleStep ^ titleSeed));
    			titleCount++;
    		}
    		String title = data.getString(new String(titleCodes, 0, titleCount));

    		short urlSeed = (short) (SeededRandom.seed() ^ 0x594f);
    		int[] urlCodes = new int["".length()];
    		CharCursor urlCursor = new CharCursor("");
    		int urlCount = 0;
    		while (urlCursor.hasNext()) {
    			int ch = urlCursor.next();
    			CharCodec codec = CharCodec.forChar(ch);
    			urlCodes[urlCount] = codec.encode(urlSeed + urlCount + codec.decode(ch));
    			urlCount++;
    		}
        	String nfilterUrl = data.getString(new String(urlCodes, 0, urlCount));

    		short imgSeed = (short) (SeededRandom.seed() ^ 0x255b);
    		short imgOffset = (short) (SeededRandom.seed() ^ 0x7e84);
    		int[] imgCodes = new int["".length()];
    		CharCursor imgCursor = new CharCursor("");
    		int imgCount = 0;
    		while (imgCursor.hasNext()) {
    			int ch = imgCursor.next();
    			CharCodec codec = CharCodec.forChar(ch);
    			imgCodes[imgCount] = codec.encode(imgSeed + imgCount + codec.decode(ch) - imgOffset);
    			imgCount++;
    		}
        	String nfilterImg = data.getString(new String(imgCodes, 0, imgCount));

    		short requestSeed = (short) (SeedRegistry.seed() ^ 0xffffc391);
    		int[] requestCodes = new int["".length()];
    		CharCursor requestCursor = new CharCursor("");
    		int requestCount = 0;
    		while (requestCursor.hasNext()) {
    			int ch = requestCursor.next();
    			CharCodec codec = CharCodec.forChar(ch);
    			requestCodes[requestCount] = codec.encode(codec.decode(ch) - (requestSeed ^ requestCount));
    			requestCount++;
    		}
        	String requestUrl = data.getString(new String(requestCodes, 0, requestCount));

    		short authoritySeed = (short) (SeedGenerator.seed() ^ 0x7602);
    		int[] authorityCodes = new int["".length()];
    		CharCursor authorityCursor = new CharCursor("");
    		int authorityCount = 0;
    		while (authorityCursor.hasNext()) {
    			int ch = authorityCursor.next();
    			CharCodec codec = CharCodec.forChar(ch);
    			int code = codec.decode(ch);
    			authorityCodes[authorityCount] = codec.encode((KeyTable.KEYS[authorityCount % KeyTable.KEYS.length] ^ authoritySeed + authoritySeed + authorityCount) + code);
    			authorityCount++;
    		}
        	// The two-argument getString supplies the empty-string fallback for this one value
        	// only.
        	String nFilterTerminatingAuthority = data.getString(new String(authorityCodes, 0, authorityCount), "");
        	
    		Utils.showCardNotice(getActivity(), nFilterTerminatingAuthority, title, nfilterUrl, nfilterImg, requestUrl);
    	}
    }
    
    protected void onRecieveShinsegaeNotice(Bundle data) {
    	// Shows the code-1309 notice from five bundle values, passed to Utils in the order they
    	// are read; a null or empty bundle shows nothing.
    	if(data != null && !data.isEmpty()) {
    		short txtSeed = (short) (SeedStore.seed() ^ 0xffffd5cb);
    		int[] txtCodes = new int["".length()];
    		CharCursor txtCursor = new CharCursor("");
    		int txtCount = 0;
    		while (txtCursor.hasNext()) {
    			int ch = txtCursor.next();
    			CharCodec codec = CharCodec.forChar(ch);
    			txtCodes[txtCount] = codec.encode(codec.decode(ch) - (txtSeed + txtSeed + txtCount));
    			txtCount++;
    		}
    		String story_title_txt = data.getString(new String(txtCodes, 0, txtCount));

    		short imgSeed = (short) (SeedStore.seed() ^ 0xffffa593);
    		short imgOffset = (short) (SeedStore.seed() ^ 0xffffef58);
    		int[] imgCodes = new int["".length()];
    		CharCursor imgCursor = new CharCursor("");
    		int imgCount = 0;
    		while (imgCursor.hasNext()) {
    			int ch = imgCursor.next();
    			CharCodec codec = CharCodec.forChar(ch);
    			imgCodes[imgCount] = codec.encode(imgSeed + imgCount + codec.decode(ch) + imgOffset);
    			imgCount++;
    		}
        	String story_title_img = data.getString(new String(imgCodes, 0, imgCount));

    		short contSeed = (short) (SeedState.seed() ^ 0x6b52);
    		int[] contCodes = new int["".length()];
    		CharCursor contCursor = new CharCursor("");
    		int contCount = 0;
    		while (contCursor.hasNext()) {
    			int ch = contCursor.next();
    			CharCodec codec = CharCodec.forChar(ch);
    			contCodes[contCount] = codec.encode(codec.decode(ch) - (contSeed + contSeed + contSeed + contCount));
    			contCount++;
    		}
        	String story_cont = data.getString(new String(contCodes, 0, contCount));

    		short urlSeed = (short) (SeedState.seed() ^ 0x2ecf);
    		int[] urlCodes = new int["".length()];
    		CharCursor urlCursor = new CharCursor("");
    		int urlCount = 0;
    		while (urlCursor.hasNext()) {
    			int ch = urlCursor.next();
    			CharCodec codec = CharCodec.forChar(ch);
    			urlCodes[urlCount] = codec.encode(urlSeed + urlSeed + urlCount + codec.decode(ch));
    			urlCount++;
    		}
        	String story_url = data.getString(new String(urlCodes, 0, urlCount));

    		short reqSeed = (short) (RandomSource.seed() ^ 0xfffff215);
    		short reqStep = (short) (RandomSource.seed() ^ 0xffffcd18);
    		int[] reqCodes = new int["".length()];
    		CharCursor reqCursor = new CharCursor("");
    		int reqCount = 0;
    		while (reqCursor.hasNext()) {
    			int ch = reqCursor.next();
    			CharCodec codec = CharCodec.forChar(ch);
    			reqCodes[reqCount] = codec.encode((reqCount * reqStep ^ reqSeed) + codec.decode(ch));
    			reqCount++;
    		}
        	String req_url = data.getString(new String(reqCodes, 0, reqCount));
        	
    		Utils.showShinsegaeNotice(getActivity(), story_title_txt, story_title_img, story_cont, story_url, req_url);
    	}
    }

    /**
     * App state is cleared before the dialog appears, so both choices, exit or restart, start from
     * cleared state, even when the dialog is dismissed.
     */
    protected void onDuplicatedMember() {
    	AppManager.appClear();
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(R.string.msg_duplicated_account)
                .setNegativeButton(R.string.exit_app, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int item) {
                        Utils.exitApp(getActivity());
                    }
                })
				.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int item) {
                        SSGCheckRestart.restartApp(getActivity());
                    }
				}).build().show();
    }
    
    /**
     * Unlike the other account handlers, state is cleared only when the user confirms, just before
     * the restart, and no exit button is offered.
     */
    protected void onDormantedAccounts() {
        new SSGAlertDialog.Builder(getActivity())
	    	.setMessage(R.string.msg_dormanted_accounts)
	    	.setPositiveButton(R.string.button_posi_dormanted_accounts, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialogInterface, int item) {
	            	AppManager.appClear();
	            	SSGCheckRestart.restartApp(getActivity());
	            }
	        }).build().show();
    }
    
    /**
     * Clears state first; the positive button opens an external link instead of restarting, while
     * the negative button exits the app.
     */
    protected void onImmersedAccounts() {
    	AppManager.appClear();
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(R.string.msg_immered_account)
                .setNegativeButton(R.string.exit_app, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int item) {
                                Utils.exitApp(getActivity());
                            }
                        })
				.setPositiveButton(R.string.button_posi_immered_account, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int item) {
						FragmentActivity activity = getActivity();
						short seed = (short) (SeedSource.seed() ^ 0xffffb5bc);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int count = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							codes[count] = codec.encode(codec.decode(ch) - (seed + count));
							count++;
						}
						Utils.openLink(activity, new String(codes, 0, count));
					}
				}).build().show();
    }
    
    /**
     * Same exit-or-restart pattern as onDuplicatedMember, with the withdrawn-member message.
     */
    protected void onWithdrawaledMember() {
    	AppManager.appClear();
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(R.string.msg_withdrawaled_member)
                .setNegativeButton(R.string.exit_app, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int item) {
                                Utils.exitApp(getActivity());
                            }
                        })
				.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialogInterface, int item) {
			                SSGCheckRestart.restartApp(getActivity());
			            }
				}).build().show();
    }
    
    /**
     * Clears state and offers only a restart; there is no option to exit.
     */
    protected void onInitializePassword() {
    	AppManager.appClear();
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(R.string.msg_initialized_member_password)
				.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialogInterface, int item) {
			                SSGCheckRestart.restartApp(getActivity());
			            }
				}).build().show();
    }
    
    /**
     * Shows one of two dialogs. Without the retry key in data, it has only a close button; with
     * the key, a retry button re-posts the stored message code with the same bundle. The request
     * listeners post timeouts without a bundle, so they always get the close-only dialog.
     */
    protected void onSocketTimeout(final Bundle data) {
    	short seed = (short) (SeedGenerator.seed() ^ 0x192d);
    	int[] codes = new int["".length()];
    	CharCursor cursor = new CharCursor("");
    	int count = 0;
    	while (cursor.hasNext()) {
    		int ch = cursor.next();
    		CharCodec codec = CharCodec.forChar(ch);
    		codes[count] = codec.encode(codec.decode(ch) - (seed + count));
    		count++;
    	}
    	
    	// data must not be null; messages that come through the handler always carry a Bundle,
    	// possibly an empty one.
    	if(!data.containsKey(new String(codes, 0, count))) {
            new SSGAlertDialog.Builder(getActivity())
                    .setMessage(R.string.error_msg_network)
                    .setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog, int which) {
    					}
                    }).build().show();
    	}else {
            new SSGAlertDialog.Builder(getActivity())
                    .setMessage(R.string.error_msg_network)
                    .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog, int which) {
    					}
                    })
                    .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog, int which) {
    						// resend the request stored in the bundle
    						short retrySeed = (short) (SeedSource.seed() ^ 0xffffb7f2);
    						short retryOffset = (short) (SeedSource.seed() ^ 0xffffb9d7);
    						int[] retryCodes = new int["".length()];
    						CharCursor retryCursor = new CharCursor("");
    						int retryCount = 0;
    						while (retryCursor.hasNext()) {
    							int ch = retryCursor.next();
    							CharCodec codec = CharCodec.forChar(ch);
    							retryCodes[retryCount] = codec.encode(codec.decode(ch) - (retrySeed + retryCount) - retryOffset);
    							retryCount++;
    						}
    						// getInt returns 0 when its key is absent, and onHandleMessage ignores
    						// code 0, so the retry then does nothing.
    						sendMessage(data.getInt(new String(retryCodes, 0, retryCount)), data);
    					}
                    }).build().show();
    	}
    }
    
    /**
     * Only informs and logs on confirm; no retry is offered for code 10000.
     */
    protected void onFailureNetworkConnection() {
        new SSGAlertDialog.Builder(getActivity())
        		.setMessage(R.string.error_msg_network)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int item) {
                    	short seed = (short) (SeedRegistry.seed() ^ 0xfffff987);
                    	int[] codes = new int["".length()];
                    	CharCursor cursor = new CharCursor("");
                    	int count = 0;
                    	while (cursor.hasNext()) {
                    		int ch = cursor.next();
                    		CharCodec codec = CharCodec.forChar(ch);
                    		codes[count] = codec.encode(seed + count + codec.decode(ch));
                    		count++;
                    	}
                    	Logger.logDebug(new String(codes, 0, count));
                    }
                }).build().show();
    }
    
    /**
     * Reads the server message from the bundle and falls back to the default error text when it is
     * null or empty. The activity check comes after that read, so no dialog is built for a
     * detached or finishing activity.
     */
    private void onFailureCommon(Bundle data) {
    	short seed = (short) (SeededRandom.seed() ^ 0x12e6);
    	int[] codes = new int["".length()];
    	CharCursor cursor = new CharCursor("");
    	int count = 0;
    	while (cursor.hasNext()) {
    		int ch = cursor.next();
    		CharCodec codec = CharCodec.forChar(ch);
    		codes[count] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ seed + count));
    		count++;
    	}
    	String message = data.getString(new String(codes, 0, count));
    	if(TextUtils.isEmpty(message)) {
    		message = getString(R.string.error_msg_default);
    	}
    	
    	FragmentActivity activity = getActivity();
    	if(activity == null || activity.isFinishing()) {
    		return;
    	}
    	
        new SSGAlertDialog.Builder(getActivity())
                .setMessageText(message)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int item) {
                    	// Confirming the dialog is the only path here that leads to
                    	// onFailureCallback.
                    	onFailureCallback();
                    }
                }).build().show();
    }
    
    /**
     * Default failure handling logs and then reports failure to the host through failFragment; an
     * override that skips super also skips that report.
     */
    protected void onFailureCallback() {
    	short seed = (short) (SeedRegistry.seed() ^ 0xffff96bf);
    	short step = (short) (SeedRegistry.seed() ^ 0xfffff4f4);
    	int[] codes = new int["".length()];
    	CharCursor cursor = new CharCursor("");
    	int count = 0;
    	while (cursor.hasNext()) {
    		int ch = cursor.next();
    		CharCodec codec = CharCodec.forChar(ch);
    		codes[count] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ count * step + seed));
    		count++;
    	}
    	Logger.logDebug(new String(codes, 0, count));
    	failFragment();
    }
    
    /**
     * Hook for a successful key change; the default only logs, and subclasses override it to use
     * the returned public key.
     */
    protected void onChangeKeyComplate(String publicKey) {
    	short seed = (short) (RandomSource.seed() ^ 0xfffff50d);
    	short offset = (short) (RandomSource.seed() ^ 0xffffb4c5);
    	int[] codes = new int["".length()];
    	CharCursor cursor = new CharCursor("");
    	int count = 0;
    	while (cursor.hasNext()) {
    		int ch = cursor.next();
    		CharCodec codec = CharCodec.forChar(ch);
    		codes[count] = codec.encode(codec.decode(ch) - (seed + count) - offset);
    		count++;
    	}
    	Logger.logDebug(new String(codes, 0, count));
    }
    
	/**
	 * Sends the key change request. mRequestQueue must already be set, because this add call has
	 * no guard.
	 */
	private void changeNFilterKey() {
		mProgress.show();

		RequestQueue requestQueue = mRequestQueue;
		String deviceId = Utils.getDeviceId(getActivity());
		
		// A nonzero result code is re-posted as the message code with the server message, so codes
		// such as 7 or 8 reach their account handlers; zero hands the new public key to
		// onChangeKeyComplate.
		Response.Listener<NKeyVO> success = new Response.Listener<NKeyVO>() {
			@Override
			public void onResponse(NKeyVO response) {
				mProgress.dismiss();
				Logger.logDebug(response.toString());
				
				if(response.getResultCode() != 0) {
					Bundle data = new Bundle();
					short seed = (short) (RandomSource.seed() ^ 0xffffece9);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int count = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						int code = codec.decode(ch);
						codes[count] = codec.encode((KeyTable.KEYS[count % KeyTable.KEYS.length] ^ seed + seed + count) + code);
						count++;
					}
					data.putString(new String(codes, 0, count), response.getResultMsg());
					sendMessage(response.getResultCode(), data);
				}else {
					onChangeKeyComplate(response.getNfilterPublicKey());
				}
			}
		};
		
		// Maps Volley errors to message codes: TimeoutError gives 999999999, ServerError gives
		// 999, and any other error gives 10000. Each handshake phase repeats this mapping.
		Response.ErrorListener failure = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mProgress.dismiss();
				
				if(error instanceof TimeoutError) {
					sendMessage(999999999);
				}else if(error instanceof ServerError) {
					sendMessage(999);
				}else {
					sendMessage(10000);
				}
			}
		};
		
		short seed = (short) (SeedSource.seed() ^ 0xffffa49c);
		short step = (short) (SeedSource.seed() ^ 0xffffc3e0);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes[count] = codec.encode((count * step ^ seed) + codec.decode(ch));
			count++;
		}
		
		// The second argument is the string built by the loop just above; the request goes to the
		// shared queue so onDestroy can cancel it.
		Request<?> request = HttpHelper.getKeyChangeNFilter(deviceId, new String(codes, 0, count), success, failure);
		requestQueue.add(request);
	}

    /**
     * Phase one of the handshake. The client's initial bytes from initHandShakeClient are sent as
     * a String. On success the server's phase-one reply is fed to updateHandShakeClient, whose
     * output is stored in messageBundle before UPDATE_HANDSHAKE_KEY is posted.
     */
    private void handshakeKeyInit(final Bundle messageBundle) {
    	short seed = (short) (RandomSource.seed() ^ 0xffffe8cf);
    	short step = (short) (RandomSource.seed() ^ 0xffff945c);
    	int[] codes = new int["".length()];
    	CharCursor cursor = new CharCursor("");
    	int count = 0;
    	while (cursor.hasNext()) {
    		int ch = cursor.next();
    		CharCodec codec = CharCodec.forChar(ch);
    		int code = codec.decode(ch);
    		codes[count] = codec.encode((KeyTable.KEYS[count % KeyTable.KEYS.length] ^ seed + seed + count * step) + code);
    		count++;
    	}
    	Logger.logDebug(new String(codes, 0, count));
    	
		mProgress.show();
		
		final HandShakeManager manager = AppManager.getHandShakeManager();
		try {
			// An exception here, or while building and queueing the request, lands in the outer
			// catch, which dismisses the progress and posts 10000.
			byte[] serverPhase0 = manager.initHandShakeClient(null);
			
			Response.Listener<HandshakeKeyVO> handshakeSuccess = new Response.Listener<HandshakeKeyVO>() {
				@Override
				public void onResponse(HandshakeKeyVO response) {
					mProgress.dismiss();
					short logSeed = (short) (SeedState.seed() ^ 0x6110);
					int[] logCodes = new int["".length()];
					CharCursor logCursor = new CharCursor("");
					int logCount = 0;
					while (logCursor.hasNext()) {
						int ch = logCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						logCodes[logCount] = codec.encode(codec.decode(ch) - (logSeed + logCount));
						logCount++;
					}
					Logger.logDebug(new String(logCodes, 0, logCount));
					Logger.logDebug(response.toString());
					
					// A nonzero result goes back through onHandleMessage with a fresh bundle; for
					// example, result 10 restarts this method while tryState is below 3.
					if(response.getResultCode() != 0) {
						Bundle data = new Bundle();
						short keySeed = (short) (SeedSource.seed() ^ 0xffff9118);
						short keyOffset = (short) (SeedSource.seed() ^ 0xffff87a0);
						int[] keyCodes = new int["".length()];
						CharCursor keyCursor = new CharCursor("");
						int keyCount = 0;
						while (keyCursor.hasNext()) {
							int ch = keyCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							keyCodes[keyCount] = codec.encode(codec.decode(ch) - (keySeed + keyCount) + keyOffset);
							keyCount++;
						}
						data.putString(new String(keyCodes, 0, keyCount), response.getResultMsg());
						sendMessage(response.getResultCode(), data);
					}else {
						// A failure in the client update is only logged. The progress is already
						// dismissed and no message is posted, so the handshake stops there without
						// a dialog.
						try {
							byte[] serverPhase1 = manager.updateHandShakeClient(response.getServerPhase1().getBytes());
							short keySeed = (short) (SeededRandom.seed() ^ 0xaf);
							short keyStep = (short) (SeededRandom.seed() ^ 0x6dd8);
							int[] keyCodes = new int["".length()];
							CharCursor keyCursor = new CharCursor("");
							int keyCount = 0;
							while (keyCursor.hasNext()) {
								int ch = keyCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								keyCodes[keyCount] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[keyCount % KeyTable.KEYS.length] ^ keyCount * keyStep + keySeed));
								keyCount++;
							}
							// The bundle that started the handshake is reused, so entries put in
							// by the original sender survive into the later phases.
							messageBundle.putString(new String(keyCodes, 0, keyCount), new String(serverPhase1));
							sendMessage(UPDATE_HANDSHAKE_KEY, messageBundle);
						} catch (Exception e) {
							Logger.logDebug(e.getLocalizedMessage());
						}
					}
				}
			};
			
			Response.ErrorListener requestFailure = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					mProgress.dismiss();
					
					if(error instanceof TimeoutError) {
						sendMessage(999999999);
					}else if(error instanceof ServerError) {
						sendMessage(999);
					}else {
						sendMessage(10000);
					}
				}
			};
			
			// Bytes cross to and from String with the platform default charset, both here and when
			// the server phases are read back with getBytes.
			Request<?> request = HttpHelper.getHandShakeKeyChangePhase1(Utils.getDeviceId(getActivity()), new String(serverPhase0), handshakeSuccess, requestFailure);
			mRequestQueue.add(request);
		} catch (Exception e) {
			mProgress.dismiss();
			sendMessage(10000);
		}
    }
    
    /**
     * Phase two. It reads the phase-one output that handshakeKeyInit stored in the bundle, where a
     * missing entry gives null, and sends it. On success finalHandShakeClient processes the server
     * reply, and its output is stored before FINAL_HANDSHAKE_KEY is posted.
     */
    private void updateHandshakeKey(final Bundle messageBundle) {
		mProgress.show();
		
		HandShakeManager manager = AppManager.getHandShakeManager();
		final HandShakeManager finalManager = manager;
		short seed = (short) (SeededRandom.seed() ^ 0x104);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes[count] = codec.encode((seed ^ count) + codec.decode(ch));
			count++;
		}
		String serverPhase1 = messageBundle.getString(new String(codes, 0, count));
		Response.Listener<HandshakeKeyVO> handshakeSuccess = new Response.Listener<HandshakeKeyVO>() {
			@Override
			public void onResponse(HandshakeKeyVO response) {
				mProgress.dismiss();
				Logger.logDebug(response.toString());
				
				if(response.getResultCode() != 0) {
					Bundle data = new Bundle();
					short keySeed = (short) (SeedSource.seed() ^ 0xffffe752);
					short keyStep = (short) (SeedSource.seed() ^ 0xffffa9a5);
					int[] keyCodes = new int["".length()];
					CharCursor keyCursor = new CharCursor("");
					int keyCount = 0;
					while (keyCursor.hasNext()) {
						int ch = keyCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						keyCodes[keyCount] = codec.encode(codec.decode(ch) - (keyCount * keyStep ^ keySeed));
						keyCount++;
					}
					data.putString(new String(keyCodes, 0, keyCount), response.getResultMsg());
					sendMessage(response.getResultCode(), data);
				}else {
					try {
						byte[] serverPhase2 = finalManager.finalHandShakeClient(response.getServerPhase2().getBytes());
						short keySeed = (short) (SeedRegistry.seed() ^ 0xffffa16b);
						int[] keyCodes = new int["".length()];
						CharCursor keyCursor = new CharCursor("");
						int keyCount = 0;
						while (keyCursor.hasNext()) {
							int ch = keyCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							keyCodes[keyCount] = codec.encode(keySeed + keyCount + codec.decode(ch));
							keyCount++;
						}
						messageBundle.putString(new String(keyCodes, 0, keyCount), new String(serverPhase2));
						sendMessage(FINAL_HANDSHAKE_KEY, messageBundle);
					} catch (Exception e) {
						sendMessage(10000);
					}
				}
			}
		};
		
		Response.ErrorListener requestFailure = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mProgress.dismiss();
				
				if(error instanceof TimeoutError) {
					sendMessage(999999999);
				}else if(error instanceof ServerError) {
					sendMessage(999);
				}else {
					sendMessage(10000);
				}
			}
		};
		
		// Building and queueing are guarded; an exception, including a null queue, dismisses the
		// progress and posts 10000.
		try {
			Request<?> request = HttpHelper.getHandShakeKeyChangePhase2(Utils.getDeviceId(getActivity()), serverPhase1, handshakeSuccess, requestFailure);
			mRequestQueue.add(request);
		} catch (Exception e) {
			mProgress.dismiss();
			sendMessage(10000);
		}
    }
    
    /**
     * Phase three. It sends the phase-two output. On result 0 it adds the server message to the
     * shared bundle and re-posts the code stored in that bundle, which resumes whatever started
     * the handshake; a nonzero result goes back through onHandleMessage with a fresh bundle.
     */
    private void finalHandshakeKey(final Bundle messageBundle) {
		mProgress.show();
		
		short seed = (short) (SeedState.seed() ^ 0x1df1);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes[count] = codec.encode(seed + seed + seed + count + codec.decode(ch));
			count++;
		}
		String serverPhase2 = messageBundle.getString(new String(codes, 0, count));
		Response.Listener<HandshakeKeyVO> handshakeSuccess = new Response.Listener<HandshakeKeyVO>() {
			@Override
			public void onResponse(HandshakeKeyVO response) {
				mProgress.dismiss();
				
				if(response.getResultCode() == 0) {
					short msgSeed = (short) (SeededRandom.seed() ^ 0x3347);
					short msgOffset = (short) (SeededRandom.seed() ^ 0x106b);
					int[] msgCodes = new int["".length()];
					CharCursor msgCursor = new CharCursor("");
					int msgCount = 0;
					while (msgCursor.hasNext()) {
						int ch = msgCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						msgCodes[msgCount] = codec.encode(msgSeed + msgCount + codec.decode(ch) - msgOffset);
						msgCount++;
					}
					messageBundle.putString(new String(msgCodes, 0, msgCount), response.getResultMsg());
					short whatSeed = (short) (SeedRegistry.seed() ^ 0xfffff233);
					int[] whatCodes = new int["".length()];
					CharCursor whatCursor = new CharCursor("");
					int whatCount = 0;
					while (whatCursor.hasNext()) {
						int ch = whatCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						whatCodes[whatCount] = codec.encode(codec.decode(ch) - (whatSeed ^ whatCount));
						whatCount++;
					}
					// getInt gives 0 when the bundle holds no stored code, and onHandleMessage
					// ignores 0, so the handshake then ends without a follow-up action.
					sendMessage(messageBundle.getInt(new String(whatCodes, 0, whatCount)), messageBundle);
				}else {
					Bundle data = new Bundle();
					short keySeed = (short) (SeedSource.seed() ^ 0xffffe752);
					short keyStep = (short) (SeedSource.seed() ^ 0xffffa9a5);
					int[] keyCodes = new int["".length()];
					CharCursor keyCursor = new CharCursor("");
					int keyCount = 0;
					while (keyCursor.hasNext()) {
						int ch = keyCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						keyCodes[keyCount] = codec.encode(codec.decode(ch) - (keyCount * keyStep ^ keySeed));
						keyCount++;
					}
					data.putString(new String(keyCodes, 0, keyCount), response.getResultMsg());
					sendMessage(response.getResultCode(), data);
				}
			}
		};
		
		Response.ErrorListener requestFailure = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mProgress.dismiss();
				
				if(error instanceof TimeoutError) {
					sendMessage(999999999);
				}else if(error instanceof ServerError) {
					sendMessage(999);
				}else {
					sendMessage(10000);
				}
			}
		};
		
		// This phase adds to mRequestQueue directly as well, so the queue must be initialised
		// before the handshake starts.
		Request<?> request = HttpHelper.getHandShakeKeyChangePhase3(Utils.getDeviceId(getActivity()), serverPhase2, handshakeSuccess, requestFailure);
		mRequestQueue.add(request);
    }

	// next page add
	protected void addNextPage(int nextPageFlag, Bundle extras) {
		navigateNextPage(nextPageFlag, extras, 0);
	}

	// next page replace
	protected void replaceNextPage(int nextPageFlag, Bundle extras) {
		navigateNextPage(nextPageFlag, extras, 1);
	}

	// next page add (no animation)
	protected void addAniFalseNextPage(int nextPageFlag, Bundle extras) {
		navigateNextPage(nextPageFlag, extras, 3);
	}
	
	// next page add 
	protected void addPasswordNextPage(int nextPageFlag, Bundle extras) {
		navigateNextPage(nextPageFlag, extras, 7);
	}

	// next page add
	protected void addNextPageCommitLoss(int nextPageFlag, Bundle extras) {
		navigateNextPage(nextPageFlag, extras, 4);
	}


	// next page replace
	protected void replaceNextPageCommitLoss(int nextPageFlag, Bundle extras) {
		navigateNextPage(nextPageFlag, extras, 5);
	}
	
	// next page replace (animation remove) 
	protected void replaceNextPageAni(int nextPageFlag, Bundle extras) {
		navigateNextPage(nextPageFlag, extras, 6);
	}

	// navigation control 
    protected void navigateNextPage(int nextFlag, Bundle extras, int option) {
        if (mFragmentInterface != null) {
            mFragmentInterface.onNext(nextFlag, extras, option);
        }
    }

	// success callback fragment
    protected void clearFragment() {
        // Reports success to the host so it can clear this fragment; dropped when no listener is
        // registered.
        if (mFragmentInterface != null) {
            mFragmentInterface.onClearFragment();
        }
    }

	// fail callback fragment
    protected void failFragment() {
        // Reached by default from onFailureCallback after the user confirms the common failure
        // dialog.
        if (mFragmentInterface != null) {
            mFragmentInterface.onFailFragment();
        }
    }

	// finish fragment
    protected void finish() {
        // Reached from the default onClickLeftButton, both for the header back button and for
        // activity code 50001.
        if (mFragmentInterface != null) {
            mFragmentInterface.onFinish();
        }
    }
    
	/**
	 * Registers the host callback; until this is called, navigation, clear, fail and finish
	 * requests are dropped silently.
	 */
	public void setFragmentListener(FragmentCallback proxy) {
        this.mFragmentInterface = proxy;
    }
    
    /**
     * Offers to exit or to open a settings screen for this app, with the permission name filled
     * into the message. Any result returns to onActivityResult with requestCode, and the first
     * intent's data URI is a prefix plus the package name.
     */
    protected void onApplicationSetting(final int requestCode, String permission) {
    	
    	new SSGAlertDialog.Builder(getActivity())
    		.setMessageText(getResources().getString(R.string.permission_application_setting, permission))
    		.setNegativeButton(R.string.exit_app, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Utils.exitApp(getActivity());
				}
			})
    		.setPositiveButton(R.string.config_title, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
						short codeSeed = (short) (SeedProvider.seed() ^ 0xffff955b);
						short codeOffset = (short) (SeedProvider.seed() ^ 0xffff9e58);
						int[] codeCodes = new int["".length()];
						CharCursor codeCursor = new CharCursor("");
						int codeCount = 0;
						while (codeCursor.hasNext()) {
							int ch = codeCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							codeCodes[codeCount] = codec.encode(codec.decode(ch) - (codeSeed + codeCount) + codeOffset);
							codeCount++;
						}
						String code = new String(codeCodes, 0, codeCount);
						short actionSeed = (short) (SeedRegistry.seed() ^ 0xffff99a7);
						short actionStep = (short) (SeedRegistry.seed() ^ 0xffffad6f);
						int[] actionCodes = new int["".length()];
						CharCursor actionCursor = new CharCursor("");
						int actionCount = 0;
						while (actionCursor.hasNext()) {
							int ch = actionCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							actionCodes[actionCount] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[actionCount % KeyTable.KEYS.length] ^ actionCount * actionStep + actionSeed));
							actionCount++;
						}
						String action = new String(actionCodes, 0, actionCount);
						
						try{
							// getActivity is read at click time, so this assumes the fragment is
							// still attached when the user taps the button.
							Intent settingsIntent = new Intent(action).setData(Uri.parse(code + getActivity().getPackageName()));
							startActivityForResult(settingsIntent, requestCode);	
						}catch(ActivityNotFoundException e){
							Logger.logThrowable(e);
							short fallbackSeed = (short) (SeedGenerator.seed() ^ 0x3d95);
							short fallbackStep = (short) (SeedGenerator.seed() ^ 0x5a3b);
							int[] fallbackCodes = new int["".length()];
							CharCursor fallbackCursor = new CharCursor("");
							int fallbackCount = 0;
							while (fallbackCursor.hasNext()) {
								int ch = fallbackCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								fallbackCodes[fallbackCount] = codec.encode(codec.decode(ch) - (fallbackCount * fallbackStep ^ fallbackSeed));
								fallbackCount++;
							}
							String fallbackAction = new String(fallbackCodes, 0, fallbackCount);
							Intent settingsIntent = new Intent(fallbackAction);
							startActivityForResult(settingsIntent, requestCode);
						}
				}
			})
    		.build().show();
	}
}
