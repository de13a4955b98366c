/*
 * Shows the user's registered cards in a drag-sortable list with a banner header, loads them from
 * the server, deletes single cards, and saves a changed card order or changed nicknames. Work
 * flows through numeric message codes: a REQUEST_* code passed to sendMessage reaches
 * onHandleMessage, which starts a Volley request, and the response listener sends a COMPLATE_*
 * code or a result code back the same way. After each load, snapshots of the card sequence order
 * and of the nicknames are kept, and later compared with the live adapter contents to decide
 * whether an order-change request is needed. Most bundle keys, intent actions and preference keys
 * are built at runtime by loops that shift each character of a literal by amounts taken from the
 * integrity seed sources. A banner tap picks its target screen by comparing the banner's link-use
 * value against a long chain of such built strings.
 */
package com.minolio.serviceapp.android.egiftcertificate.managecard;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.android.widget.dslv.DragSortController;
import com.minolio.android.widget.dslv.DragSortListView;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BannerModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.Cards;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.ConstantDecoder;
import integrity.EntropySource;
import integrity.EntryDecoder;
import integrity.HashSeed;
import integrity.KeyTable;
import integrity.LiteralDecoder;
import integrity.NoiseSource;
import integrity.PhraseDecoder;
import app.integrity.RandomSource;
import integrity.SaltSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import integrity.StringDecoder;
import integrity.SymbolDecoder;
import integrity.TextDecoder;
import integrity.TokenDecoder;
import integrity.ValueDecoder;
import integrity.WordDecoder;

/**
 * Acts as the click listener for the bottom button and banner image, the item-click listener for
 * the list, and the drop and remove listener of the DragSortListView, and takes the ResultCode
 * constants through the interface.
 */
public class CardListFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        DragSortListView.DropListener, DragSortListView.RemoveListener, ResultCode {

    /**
     * Message codes come in pairs: each REQUEST_* code starts a server call from onHandleMessage,
     * and the matching COMPLATE_* code is sent back by that call's success path so the result is
     * handled the same way.
     */
    private final static int REQUEST_CARD_LIST = 50001;
    private final static int COMPLATE_CARD_LIST = 50002;
    private final static int REQUEST_DELETE_CARD = 50003;
    private final static int COMPLATE_DELETE_CARD = 50004;
    private final static int REQUEST_CHANGE_ORDER = 50005;
    private final static int COMPLATE_CHANGE_ORDER = 50006;
    
    /**
     * Bottom button wired in initViews; its click goes to the R.id.btn_bottom branch of onClick.
     */
    private Button mBottomButton;
    /**
     * Layout shown by updateEmptyView when the adapter holds no cards and hidden otherwise.
     */
    private LinearLayout mEmptyList;
    /**
     * Banner panel found inside the list header; pauseBanners and resumeBanners check it for null
     * because initViews is the only place that assigns it.
     */
    private BannerPanelCard mBannerPanel;
    /**
     * Header row inflated once in initViews and added to the list before the adapter is set; it
     * holds the banner panel.
     */
    private View header;

    /**
     * List with drag-to-reorder support; its drop callback reorders the adapter in drop.
     */
    private DragSortListView mListView;
    /**
     * Adapter over mCards; every snapshot and build method reads the card order from it, so its
     * order is the order sent to the server.
     */
    private CardAdapter mCardAdapter;
    /**
     * Backing list handed to the adapter in initViews; handleCardListResult clears and refills
     * this same list, so the adapter sees new cards without a new adapter being created.
     */
    private ArrayList<CardModel> mCards;
    /**
     * Starts as true, so the first press of the right button runs the save branch of
     * onClickRightButton; setEditMode keeps it and the button text in step.
     */
    private boolean isEditMode = true;
    
    /**
     * Card sequences joined in the order they had right after the last load; null until the first
     * COMPLATE_CARD_LIST, in which case getSortedSeqSnapshot returns an empty string.
     */
    private StringBuilder beforeSortedSeq;
    /**
     * Nicknames joined in the order they had right after the last load; compared with
     * buildNickNameList to tell whether a nickname changed.
     */
    private StringBuilder beforeNickName;


    /**
     * Orders cards by their sort key read as an integer, so "2" comes before "10", where a plain
     * string compare would put "10" first; a sort key that is null or not a number makes
     * Integer.parseInt throw NumberFormatException, which the catch in handleCardListResult logs.
     */
    class SortKeyAscCompare implements Comparator<CardModel> {
    	public int compare(CardModel left, CardModel right) {
    		// The nested conditional returns -1, 1 or 0 for less, greater or equal; each key is
    		// parsed again on every comparison rather than cached.
    		return Integer.parseInt(left.getSortkey())  < Integer.parseInt(right.getSortkey())  ? -1 : Integer.parseInt(left.getSortkey())  > Integer.parseInt(right.getSortkey())  ? 1 : 0;
    	}
    }

    /**
     * Central dispatcher for all message codes of this screen: request codes start network calls,
     * completion codes update the list, and any other code, such as server result codes and the
     * error codes 24, 999, 10000 and 999999999 sent by the request methods, goes to the
     * superclass.
     */
    @Override
    protected void onHandleMessage(int what, Bundle bundle) {
        // Builds the bundle key used by both delete cases: a CharCursor walks the literal, each
        // character is turned into a code by its CharCodec, lowered by three times the seed plus
        // its index, and turned back. The seed is a runtime value from RandomSource XORed with a
        // constant and cut to a short, so the text exists only while this method runs.
        short seed = (short) (RandomSource.value() ^ 0x6f18);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[n] = codec.fromCode(codec.toCode(ch) - (seed + seed + seed + n));
            n++;
        }
        String bundleKey = new String(codes, 0, n);
        switch (what) {
        case REQUEST_DELETE_CARD:
            // The card must have been stored under the same key by whoever called
            // sendDeleteCardMessage; a missing entry reaches requestDeleteCard as null.
            requestDeleteCard((CardModel)bundle.getParcelable(bundleKey));
            break;

        // Runs only after the server confirmed the delete; the card read here is the one
        // requestDeleteCard stored in its success bundle.
        case COMPLATE_DELETE_CARD:
            CardModel card2 = bundle.getParcelable(bundleKey);
            // Removal from the adapter also removes the card from mCards, since the adapter works
            // on that list.
            mCardAdapter.remove(card2);
			// Drops the entry that handleCardListResult stored under this card's sequence, keeping
			// the local store in step with the list.
			AppManager.getDBManager().deleteByKey(card2.getCardSeq());
			SSGToast.showResourceToast(getActivity(), R.string.management_card_dlg_msg_deleted, 0);
			
			// Refreshes the empty layout, so removing the last card shows it at once.
			updateEmptyView();
            break;

        case REQUEST_CARD_LIST:
            requestCardList();
            break;

        // Order matters here: the snapshots must be taken after handleCardListResult has refilled
        // and sorted the adapter, or the baseline would hold the old list and the next comparison
        // would report a change that the user never made.
        case COMPLATE_CARD_LIST:
            handleCardListResult(bundle);
            snapshotSortedSeqs();
            snapshotNickNames();
            updateEmptyView();
            break;
            
        // Sent by the bottom button, the left button and the right button whenever the current
        // order or nicknames differ from the snapshots.
        case REQUEST_CHANGE_ORDER:
        	requestChangeCardOrder();
        	break;
        	
        // Only shows a toast; this message code is not sent anywhere in the code shown here.
        case COMPLATE_CHANGE_ORDER:
            SSGToast.showResourceToast(getActivity(), R.string.management_card_dlg_msg_edited, 0);
        	break;

        default:
            super.onHandleMessage(what, bundle);
            break;
        }
    }
    
    /**
     * Returns the saved nickname text with outer whitespace trimmed, or an empty string when no
     * load has finished yet.
     */
    private String getNickNameSnapshot() {
        if(beforeNickName == null) {
            return "";
        }

        return beforeNickName.toString().trim();
    }    
    
    /**
     * Joins the current nicknames in list order with a separator placed only between names, the
     * same layout buildNickNameList produces; the two results are compared with equals, so both
     * must join names in the same way for an unchanged list to compare equal.
     */
    private void snapshotNickNames() {
        int count = mCardAdapter.getCount();
        
        // A new builder each time, so a reload replaces the old snapshot instead of appending to
        // it.
        beforeNickName = new StringBuilder();
        for (int i = 0; i < count; i++) {
            CardModel card = mCardAdapter.getItem(i);
            
            // The first name goes in without a separator, so three names X, Y and Z give X,
            // separator, Y, separator, Z.
            if(i == 0) {
                beforeNickName.append(card.getMemCardNm());
            } else {
                // The separator is rebuilt on every pass from SeedRegistry with two constants:
                // each character code becomes seed plus index plus the original code minus step.
                short seed = (short) (SeedRegistry.value() ^ 0xffff8d8b);
                short step = (short) (SeedRegistry.value() ^ 0xffffee49);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[n] = codec.fromCode(seed + n + codec.toCode(ch) - step);
                    n++;
                }
                String separator = new String(codes, 0, n);
                beforeNickName.append(separator + card.getMemCardNm());
            }
        }
    }    
    
    /**
     * Returns the sequence snapshot in the same form buildCardSeqOrder produces, so the two can be
     * compared directly: the saved text is trimmed, then every match of a built splitter is
     * replaced by a built replacement.
     */
    private String getSortedSeqSnapshot() {
        if(beforeSortedSeq == null) {
            return "";
        }
        
        // Trimming removes outer whitespace only; the splitter placed before the first sequence
        // stays unless it is whitespace itself.
        String tmp = beforeSortedSeq.toString().trim();
        // Splitter built from SeedRegistry: each character code becomes seed plus index plus the
        // original code minus step.
        short seed = (short) (SeedRegistry.value() ^ 0xffff9fde);
        short step = (short) (SeedRegistry.value() ^ 0xffff8718);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[n] = codec.fromCode(seed + n + codec.toCode(ch) - step);
            n++;
        }
        String splitter = new String(codes, 0, n);
        // Replacement built from RandomSource: each character code is lowered by the seed XORed
        // with its index.
        short seed1 = (short) (RandomSource.value() ^ 0x45fb);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int n1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes1[n1] = codec.fromCode(codec.toCode(ch) - (seed1 ^ n1));
            n1++;
        }
        // replaceAll reads the splitter as a regular expression and the replacement as a pattern
        // in which dollar signs and backslashes have meaning, so characters in either value can
        // change what is matched and inserted.
        tmp = tmp.replaceAll(splitter, new String(codes1, 0, n1));
        return tmp;
    }

    /**
     * Unlike the nickname snapshot, a separator goes before every sequence, the first one
     * included, so cards A and B with separator S give SASB; buildCardSeqOrder writes the same
     * layout.
     */
    private void snapshotSortedSeqs() {
        int count = mCardAdapter.getCount();
        
        beforeSortedSeq = new StringBuilder();
        for (int i = 0; i < count; i++) {
            CardModel card = mCardAdapter.getItem(i);
            // The separator is rebuilt for each card from SeedState: each character code is
            // lowered by the seed XORed with its index.
            short seed = (short) (SeedState.value() ^ 0xffff992c);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[n] = codec.fromCode(codec.toCode(ch) - (seed ^ n));
                n++;
            }
            String separator = new String(codes, 0, n);
            // Appends in adapter order, which after a load is the sort-key order set by
            // SortKeyAscCompare.
            beforeSortedSeq.append(separator + card.getCardSeq());
        }
    }

    /**
     * Builds the current nicknames in list order for comparison with the snapshot; the layout
     * matches snapshotNickNames, with the separator only between names and the result trimmed.
     */
    private String buildNickNameList() {
        StringBuilder nickNameList = new StringBuilder();

        // The count is read on each pass of the loop; nothing in the loop changes the adapter, so
        // it holds steady.
        for (int i = 0; i < mCardAdapter.getCount(); i++) {
            CardModel card = mCardAdapter.getItem(i);

            if (i == 0) {
                // A null name from getMemCardNm is added as the text "null", the normal
                // StringBuilder behavior for a null String.
                nickNameList.append(card.getMemCardNm());
            } else {
                // Separator from SaltSource: each character code gets a value added that mixes the
                // KeyTable entry for its index, taken modulo the table length, with twice the seed
                // plus the index.
                short seed = (short) (SaltSource.value() ^ 0x7350);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.toCode(ch);
                    codes[n] = codec.fromCode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n) + code);
                    n++;
                }
                String separator = new String(codes, 0, n);
                nickNameList.append(separator + card.getMemCardNm());
            }
        }

        return nickNameList.toString().trim();
    }
    
    /**
     * Builds the nickname field sent by requestChangeCardOrder: an empty or missing name is
     * replaced by a built default, every match of the separator inside a name is replaced before
     * joining, and names are joined in list order with the separator between them.
     */
    private String buildCardNameOrder() {
    	StringBuilder nickNameOrder = new StringBuilder();
    	
    	for(int i = 0; i< mCardAdapter.getCount(); i++) {
    		CardModel card = mCardAdapter.getItem(i);
    		String nickName = card.getMemCardNm();
    		
    		// TextUtils.isEmpty is true for null and for length zero, so a null name never reaches
    		// replaceAll, which would throw on it.
    		if(TextUtils.isEmpty(nickName)) {
                short seed = (short) (SeedState.value() ^ 0xffffdc34);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[n] = codec.fromCode(codec.toCode(ch) - (seed + seed + n));
                    n++;
                }
    			nickName = new String(codes, 0, n);
    		}

            // Replacement and separator are rebuilt for every card inside the loop; both depend
            // only on the seed sources, not on the card.
            short seed1 = (short) (RandomSource.value() ^ 0x457);
            short step1 = (short) (RandomSource.value() ^ 0x3f9b);
            int[] codes1 = new int["".length()];
            CharCursor cursor1 = new CharCursor("");
            int n1 = 0;
            while (cursor1.hasNext()) {
                int ch = cursor1.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes1[n1] = codec.fromCode(seed1 + n1 + codec.toCode(ch) + step1);
                n1++;
            }
            String replacement = new String(codes1, 0, n1);
            short seed2 = (short) (SaltSource.value() ^ 0x58b5);
            int[] codes2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int n2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes2[n2] = codec.fromCode(codec.toCode(ch) - (seed2 + seed2 + seed2 + n2));
                n2++;
            }
            // Separator built from SaltSource: each character code is lowered by three times the
            // seed plus its index.
            String separator = new String(codes2, 0, n2);
    		
    		// Rewrites separator matches inside the name, so in the joined text the separator
    		// appears only between names; the separator is read as a regular expression here.
    		String newNickName = nickName.replaceAll(separator, replacement);
			
    		// No separator before the first name, so two cards give name, separator, name.
    		if(i == 0) {
    			nickNameOrder.append(newNickName);
    		} else {
    			nickNameOrder.append(separator + newNickName);
    		}
    	}
    	
    	// Trims the whole joined text; spaces at the start of the first name or the end of the
    	// last are lost as well.
    	return nickNameOrder.toString().trim();
    }
    
    /**
     * Builds the current card order as text: a splitter before every sequence, then trimmed, then
     * each splitter replaced by a second built string. The layout matches snapshotSortedSeqs
     * followed by getSortedSeqSnapshot, which is what lets onClickLeftButton, onClickRightButton
     * and the bottom button compare them with equals.
     */
    private String buildCardSeqOrder() {
        StringBuilder cardSeqOrder = new StringBuilder();
        // Splitter from SeedState: each character code becomes twice the seed plus its index plus
        // the original code.
        short seed = (short) (SeedState.value() ^ 0xffffdbca);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[n] = codec.fromCode(seed + seed + n + codec.toCode(ch));
            n++;
        }
        String splitter = new String(codes, 0, n);

        // Reads the adapter in its current order, so a drag done through drop changes this result.
        for(int i = 0; i< mCardAdapter.getCount(); i++) {
            CardModel card = mCardAdapter.getItem(i);

            cardSeqOrder.append(splitter + card.getCardSeq());
        }

        String seqStr = cardSeqOrder.toString().trim();
        short seed1 = (short) (NoiseSource.value() ^ 0x1eb6);
        short step1 = (short) (NoiseSource.value() ^ 0x7eaa);
        // Replacement built from a one-character literal; for that character the index is 0, so
        // the added amount 0 times step1 XOR seed1 reduces to seed1.
        int[] codes1 = new int["\n".length()];
        CharCursor cursor1 = new CharCursor("\n");
        int n1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes1[n1] = codec.fromCode((n1 * step1 ^ seed1) + codec.toCode(ch));
            n1++;
        }
        // replaceAll reads the splitter as a regular expression; the result is also encrypted and
        // sent by requestChangeCardOrder.
        seqStr = seqStr.replaceAll(splitter, new String(codes1, 0, n1));
        return seqStr;
    }

    /**
     * Turns the list response into list contents: reads the decrypted JSON from the bundle, parses
     * it with Gson into Cards, refills mCards, stores each card's sign key locally under its
     * sequence, sorts by sort key, and then fills or hides the banner panel. A null bundle or a
     * missing key changes nothing.
     */
    private void handleCardListResult(Bundle bundle) {
        if (bundle != null) {
            // Key built from SeedRegistry, each character code raised by seed plus index; it must
            // give the same text as the key requestCardList uses when it puts the decrypted
            // response into the bundle.
            short seed = (short) (SeedRegistry.value() ^ 0xffffabc0);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[n] = codec.fromCode(seed + n + codec.toCode(ch));
                n++;
            }
            String key = new String(codes, 0, n);
            if (bundle.containsKey(key)) {
                String response = bundle.getString(key);
                try {
                    Gson gson = new Gson();

                    // Gson fills Cards from the JSON text; a malformed response throws and goes to
                    // the catch below.
                    Cards resCard = gson.fromJson(response, Cards.class);

                    //카드목록
                    mCards.clear();

                    // 정렬키 순서대로 정렬한다.
                    int cardCnt = resCard.cardList.size();
                    for(int i = 0; cardCnt > i; i++) {
                        CardModel card = resCard.cardList.get(i);
                        mCards.add(card);
                        // Stored before sorting and keyed by card sequence; COMPLATE_DELETE_CARD
                        // removes the same key when a card is deleted.
                        AppManager.getDBManager().insertEncryptedValue(card.getCardSeq(), card.getCardSignKey());
                    }
                    // Sorting after all cards are added sets the order that both snapshots and
                    // both build methods read.
                    Collections.sort(mCards, new SortKeyAscCompare());

                    // Tells the list its data is no longer valid, so rows are rebuilt from the
                    // refilled list.
                    mCardAdapter.notifyDataSetInvalidated();

                    //배너리스트
                    ArrayList<BannerModel> baners = resCard.getBannerList();

                    // A null list and an empty list are treated the same way.
                    if ( baners == null || baners.size() == 0 ) {
                        // 배너가 없는 경우 배너있던 위치의 빈칸이 남아있지 않도록
                        // 배너 레이아웃의 노출 영역을 0으로 설정
                        mBannerPanel.setVisibility(View.GONE);

                    } else {
                        // Show, fill and refresh come before auto scroll starts, so scrolling
                        // begins with the new banners in place.
                        mBannerPanel.showBannerView();
                        mBannerPanel.setBanners(baners);
                        mBannerPanel.refreshBanners();

                        // 자동 스크롤링 시작
                        mBannerPanel.startAutoScroll();

                    }
                } catch (Exception e) {
                    // Every failure in parsing or filling ends here, so the caller goes on to take
                    // snapshots and update the empty view from whatever the adapter holds.
                    Logger.logThrowable(e);
                }
            }
        }
    }

    /**
     * Compares the adapter count only; the header row is attached to the list, not to the adapter,
     * so it does not count.
     */
    private void updateEmptyView() {
        if (mCardAdapter.getCount() == 0) {
            mEmptyList.setVisibility(View.VISIBLE);
        } else {
            mEmptyList.setVisibility(View.GONE);
        }
    }

    /**
     * Wires all views once from onCreateView: bottom button, empty layout, drag-sort list with its
     * controller, header with the sized banner panel, and the adapter over a new mCards. It must
     * run before any message handling, because most methods use these fields.
     */
    private void initViews(View v) {

        mBottomButton = (Button) v.findViewById(R.id.btn_bottom);
        mBottomButton.setOnClickListener(this);
        
        mEmptyList = (LinearLayout) v.findViewById(R.id.ll_emptyList);
        mListView = (DragSortListView) v.findViewById(R.id.listView);

        // Dragging starts only from the row's drag handle; removing by gesture is off and
        // reordering is on, so the remove callback is not expected from this controller.
        DragSortController controller = new DragSortController(mListView);
        controller.setDragHandleId(R.id.drag_handle);
        controller.setRemoveEnabled(false);
        controller.setSortEnabled(true);
        controller.setDragInitMode(1);
        
        // The software layer is applied only when Utils.needsSoftwareLayer returns true.
        if (Utils.needsSoftwareLayer()) {
            mListView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The controller is registered both as the float view manager and as the touch listener;
        // drag and drop needs both.
        mListView.setFloatViewManager(controller);
        mListView.setOnTouchListener(controller);
        mListView.setDragEnabled(true);
        
        // This fragment receives drops, removes and item clicks; drop is where the adapter order
        // changes.
        mListView.setDropListener(this);
        mListView.setRemoveListener(this);
        mListView.setOnItemClickListener(this);

        LayoutInflater layoutInfate = getActivity().getLayoutInflater();
        // Inflated with no parent, then added as a header below.
        header = layoutInfate.inflate(R.layout.header_listitem_card, null, false);
        
        // Banner height follows screen width: width times 281, divided by 1000 in integer math, so
        // a 1080-pixel-wide screen gives 303480 / 1000 = 303 pixels.
        int width = getResources().getDisplayMetrics().widthPixels;
        int bannerHeight = (width * 281) / 1000;

        mBannerPanel = (BannerPanelCard) header.findViewById(R.id.layout_cardlist_banners);
        mBannerPanel.setOnBannerClickListener(this);
        // Setting the height on the existing layout params and then requesting layout makes the
        // new height take effect.
        ViewGroup.LayoutParams params = mBannerPanel.getLayoutParams();
        params.height = bannerHeight;
        mBannerPanel.setLayoutParams(params);
        mBannerPanel.requestLayout();
        
        // The header is added before setAdapter, which older ListView versions require; after
        // this, the list position 0 is the header and card rows start at 1.
        mListView.addHeaderView(header);

        // This new list is shared: the adapter shows it and handleCardListResult refills it.
        mCards = new ArrayList<CardModel>();
        mCardAdapter = new CardAdapter(this, getActivity(), R.layout.layout_card_item, mCards, mListView);
        mListView.setAdapter(mCardAdapter);
    }
    
    /**
     * Builds the view from the fragment layout and calls initViews on it, so all view fields are
     * set before onActivityCreated posts the first request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(
                R.layout.fragment_card_list, container, false);
        
        initViews(v);
        return v;
    }
    
    /**
     * After the activity exists, the request queue and preferences are set up, then
     * REQUEST_CARD_LIST is posted; requestCardList adds to mRequestQueue and reads mPreferences,
     * so these calls must come first.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialRequestQueue();
        initialPreference();
        
        sendMessage(REQUEST_CARD_LIST);
    }

    /**
     * Only passes the call on to the superclass.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * A REQUEST_CARD_LIST code from the activity runs onClickLeftButton, which may save changes
     * and then calls the superclass left-button handler; it does not reload the list. Other codes
     * are ignored.
     */
    @Override
    public void onMessageFromActivity(int what, Bundle buddle) {

        switch (what) {
        case REQUEST_CARD_LIST:
            onClickLeftButton();
            break;
        default:
            break;
        }
    }

    /**
     * Handles the bottom button and banner taps. The bundle key built at the start, each character
     * code lowered by the seed plus its index, is used both to match the promotion argument and as
     * the source value put into banner bundles.
     */
    @Override
    public void onClick(View v) {
        short seed = (short) (SeededRandom.value() ^ 0xffff85f1);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[n] = codec.fromCode(codec.toCode(ch) - (seed + n));
            n++;
        }
    	String bundleKey = new String(codes, 0, n);
        switch (v.getId()) {
        case R.id.btn_bottom:
            // The two debug lines log the saved nicknames and the current nicknames before they
            // are compared.
            String nickNameLog = SymbolDecoder.decode("",
                    (short) (SeedState.value() ^ 0xffff8d4b), (short) (SeedState.value() ^ 0xffffc93c));
            Logger.logDebug(nickNameLog + getNickNameSnapshot());
            
            String nickNameListLog = StringDecoder.decode("",
                    (short) (EntropySource.value() ^ 0xfffffd46), (short) (EntropySource.value() ^ 0xffffd2b8));
            Logger.logDebug(nickNameListLog + buildNickNameList());
            
			// If either the card order or any nickname differs from the snapshots, a change
			// request is posted before this screen moves on to registration.
			if(!getSortedSeqSnapshot().equals(buildCardSeqOrder()) || !getNickNameSnapshot().equals(buildNickNameList())) {
				sendMessage(REQUEST_CHANGE_ORDER);
			}
			
			// Intent action for the next screen, built by WordDecoder from a SeedRegistry-derived
			// short.
			String cardRegAction = WordDecoder.decode("", (short) (SeedRegistry.value() ^ 0xffffad47));
        	Intent registerActivityIntent = new Intent(cardRegAction);
            Bundle extras = getArguments();
            // When the fragment has arguments, the promotion value is logged, and if it equals the
            // bundle key built at the top of onClick, an extra with the int 3 is added under a
            // built name.
            if(extras != null && !extras.isEmpty())
            {
                String argumentLog = PhraseDecoder.decode("",
                        (short) (SaltSource.value() ^ 0x5217), (short) (SaltSource.value() ^ 0x61c0));
                String promotionNo = TokenDecoder.decode("", (short) (SeededRandom.value() ^ 0xffffb58f));
                Logger.logDebug(argumentLog + extras.getString(promotionNo));
            	if(bundleKey.equals(extras.getString(promotionNo))) {
                    registerActivityIntent.putExtra(PhraseDecoder.decode("", (short) (RandomSource.value() ^ 0x62bd)), 3);
            	}            	
            }
            
            // Limiting the intent to this app's package means only components of this app can
            // receive it.
            registerActivityIntent.setPackage(getActivity().getPackageName());
            startActivity(registerActivityIntent);
            // The host activity is finished right after the new one starts, and the custom enter
            // and exit animations replace the default transition.
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            break;

        // Banner tap: the permission name in bannnerPerms is used only by the two permission-gated
        // targets further down; all other targets start a screen at once.
        case R.id.iv_banner_img:
        	String[] bannnerPerms = new String[1];
            short seed1 = (short) (NoiseSource.value() ^ 0x201a);
            short step1 = (short) (NoiseSource.value() ^ 0x2ede);
            int[] codes1 = new int["".length()];
            CharCursor cursor1 = new CharCursor("");
            int n1 = 0;
            while (cursor1.hasNext()) {
                int ch = cursor1.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes1[n1] = codec.fromCode(codec.toCode(ch) - (seed1 + n1) + step1);
                n1++;
            }
            bannnerPerms[0] = new String(codes1, 0, n1);
        	// Both values come from the banner currently shown; linkUrlUse picks the target and
        	// linkUrl is passed on by some branches.
        	String linkUrlUse = mBannerPanel.getCurrentLinkUrlUse();
        	String linkUrl = mBannerPanel.getCurrentLinkUrl();
        	// An empty or null link-use value only writes a debug line; nothing is started.
        	if( TextUtils.isEmpty(linkUrlUse) ) {
                short seed2 = (short) (EntropySource.value() ^ 0xffffc97a);
                short step2 = (short) (EntropySource.value() ^ 0xffff9d6e);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int n2 = 0;
                while (cursor2.hasNext()) {
                    int ch = cursor2.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes2[n2] = codec.fromCode(codec.toCode(ch)
                            - (KeyTable.KEYS[n2 % KeyTable.KEYS.length] ^ n2 * step2 + seed2));
                    n2++;
                }
        		Logger.logDebug(new String(codes2, 0, n2));
        	} else {
                short seed3 = (short) (NoiseSource.value() ^ 0x7849);
                short step3 = (short) (NoiseSource.value() ^ 0x14f8);
                int[] codes3 = new int["".length()];
                CharCursor cursor3 = new CharCursor("");
                int n3 = 0;
                while (cursor3.hasNext()) {
                    int ch = cursor3.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes3[n3] = codec.fromCode(codec.toCode(ch) - (n3 * step3 ^ seed3));
                    n3++;
                }
                // Compared with equals on linkUrlUse, so the built text must match the banner
                // value exactly, including case.
                boolean primaryLink = linkUrlUse.equals(new String(codes3, 0, n3));
                // sourceKey, flagKey and the banner action are built once here and shared by many
                // branches below; a change to how any of them is built affects all of those
                // targets at once.
                short seed4 = (short) (HashSeed.value() ^ 0xffffa65b);
                int[] codes4 = new int["".length()];
                CharCursor cursor4 = new CharCursor("");
                int n4 = 0;
                while (cursor4.hasNext()) {
                    int ch = cursor4.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes4[n4] = codec.fromCode(seed4 + n4 + codec.toCode(ch));
                    n4++;
                }
                String sourceKey = new String(codes4, 0, n4);
                short seed5 = (short) (HashSeed.value() ^ 0xffff9258);
                short step5 = (short) (HashSeed.value() ^ 0xffff9db7);
                int[] codes5 = new int["".length()];
                CharCursor cursor5 = new CharCursor("");
                int n5 = 0;
                while (cursor5.hasNext()) {
                    int ch = cursor5.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes5[n5] = codec.fromCode(seed5 + n5 + codec.toCode(ch) - step5);
                    n5++;
                }
                String flagKey = new String(codes5, 0, n5);
                short seed6 = (short) (SeededRandom.value() ^ 0xfffff34e);
                int[] codes6 = new int["".length()];
                CharCursor cursor6 = new CharCursor("");
                int n6 = 0;
                while (cursor6.hasNext()) {
                    int ch = cursor6.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes6[n6] = codec.fromCode(codec.toCode(ch) - (seed6 ^ n6));
                    n6++;
                }
                String banner = new String(codes6, 0, n6);
        		// Starts the banner action with the link URL, the source value from the top of
        		// onClick, a built page value and the flag 97.
        		if(primaryLink) {
            		Intent intent = new Intent(banner);
        			Bundle bundle = new Bundle();
                    short seed7 = (short) (RandomSource.value() ^ 0x5ff0);
                    int[] codes7 = new int["".length()];
                    CharCursor cursor7 = new CharCursor("");
                    int n7 = 0;
                    while (cursor7.hasNext()) {
                        int ch = cursor7.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int code = codec.toCode(ch);
                        codes7[n7] = codec.fromCode((KeyTable.KEYS[n7 % KeyTable.KEYS.length] ^ seed7 + seed7 + n7) + code);
                        n7++;
                    }
            		// The URL key is built from RandomSource mixed with a KeyTable entry per
            		// character, so it differs from the urlKey used by the menu branches further
            		// down.
            		bundle.putString(new String(codes7, 0, n7), linkUrl);
            		bundle.putString(sourceKey, bundleKey);
                    short seed8 = (short) (RandomSource.value() ^ 0x433a);
                    int[] codes8 = new int["".length()];
                    CharCursor cursor8 = new CharCursor("");
                    int n8 = 0;
                    while (cursor8.hasNext()) {
                        int ch = cursor8.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes8[n8] = codec.fromCode(codec.toCode(ch) - (seed8 + seed8 + n8));
                        n8++;
                    }
                    String pageKey = new String(codes8, 0, n8);
                    short seed9 = (short) (RandomSource.value() ^ 0x4b75);
                    short step9 = (short) (RandomSource.value() ^ 0x32f3);
                    int[] codes9 = new int["".length()];
                    CharCursor cursor9 = new CharCursor("");
                    int n9 = 0;
                    while (cursor9.hasNext()) {
                        int ch = cursor9.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes9[n9] = codec.fromCode(seed9 + n9 + codec.toCode(ch) + step9);
                        n9++;
                    }
                    bundle.putString(pageKey, new String(codes9, 0, n9));
                    bundle.putInt(flagKey, 97);
            		intent.putExtras(bundle);
            		intent.setPackage(getActivity().getPackageName());
                	startActivity(intent);
        		} else {
                    short seed10 = (short) (NoiseSource.value() ^ 0x17cb);
                    int[] codes10 = new int["".length()];
                    CharCursor cursor10 = new CharCursor("");
                    int n10 = 0;
                    while (cursor10.hasNext()) {
                        int ch = cursor10.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes10[n10] = codec.fromCode(codec.toCode(ch) - (seed10 + seed10 + seed10 + n10));
                        n10++;
                    }
                    // This target hands linkUrl to Utils.dispatchIntentReflectively instead of
                    // starting a screen here.
                    if (linkUrlUse.equals(new String(codes10, 0, n10))) {
                        Utils.dispatchIntentReflectively(getActivity(), linkUrl);
                    } else {
                        short seed11 = (short) (SeedState.value() ^ 0xffffcbf2);
                        int[] codes11 = new int["".length()];
                        CharCursor cursor11 = new CharCursor("");
                        int n11 = 0;
                        while (cursor11.hasNext()) {
                            int ch = cursor11.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes11[n11] = codec.fromCode(seed11 + seed11 + n11 + codec.toCode(ch));
                            n11++;
                        }
                        // Same shape as the first banner target, carrying the link URL and source
                        // value, but with the flag 129 and no page value.
                        if (linkUrlUse.equals(new String(codes11, 0, n11))) {
                            Intent intent = new Intent(banner);
                            Bundle bundle = new Bundle();
                            short seed12 = (short) (SeedRegistry.value() ^ 0xffffeec2);
                            short step12 = (short) (SeedRegistry.value() ^ 0xffffbbd9);
                            int[] codes12 = new int["".length()];
                            CharCursor cursor12 = new CharCursor("");
                            int n12 = 0;
                            while (cursor12.hasNext()) {
                                int ch = cursor12.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes12[n12] = codec.fromCode((n12 * step12 ^ seed12) + codec.toCode(ch));
                                n12++;
                            }
                            bundle.putString(new String(codes12, 0, n12), linkUrl);
                            bundle.putString(sourceKey, bundleKey);
                            bundle.putInt(flagKey, 129);
                            intent.putExtras(bundle);
                            intent.setPackage(getActivity().getPackageName());
                            startActivity(intent);
                        } else {
                            short seed13 = (short) (SaltSource.value() ^ 0x6a0b);
                            int[] codes13 = new int["".length()];
                            CharCursor cursor13 = new CharCursor("");
                            int n13 = 0;
                            while (cursor13.hasNext()) {
                                int ch = cursor13.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes13[n13] = codec.fromCode(seed13 + seed13 + seed13 + n13 + codec.toCode(ch));
                                n13++;
                            }
                            // This and the next target start a built action with no extras;
                            // linkUrl is not passed.
                            if (linkUrlUse.equals(new String(codes13, 0, n13))) {
                                short seed14 = (short) (SaltSource.value() ^ 0x419b);
                                short step14 = (short) (SaltSource.value() ^ 0x20da);
                                int[] codes14 = new int["".length()];
                                CharCursor cursor14 = new CharCursor("");
                                int n14 = 0;
                                while (cursor14.hasNext()) {
                                    int ch = cursor14.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    int code = codec.toCode(ch);
                                    codes14[n14] = codec.fromCode((KeyTable.KEYS[n14 % KeyTable.KEYS.length] ^ seed14 + seed14 + n14 * step14) + code);
                                    n14++;
                                }
                                String action = new String(codes14, 0, n14);
                                Intent intent = new Intent(action);
                                intent.setPackage(getActivity().getPackageName());
                                startActivity(intent);
                            } else {
                                short seed15 = (short) (NoiseSource.value() ^ 0x6e00);
                                int[] codes15 = new int["".length()];
                                CharCursor cursor15 = new CharCursor("");
                                int n15 = 0;
                                while (cursor15.hasNext()) {
                                    int ch = cursor15.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    codes15[n15] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[n15 % KeyTable.KEYS.length] ^ seed15 + n15));
                                    n15++;
                                }
                                if (linkUrlUse.equals(new String(codes15, 0, n15))) {
                                    short seed16 = (short) (SeededRandom.value() ^ 0xfffff375);
                                    int[] codes16 = new int["".length()];
                                    CharCursor cursor16 = new CharCursor("");
                                    int n16 = 0;
                                    while (cursor16.hasNext()) {
                                        int ch = cursor16.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        codes16[n16] = codec.fromCode((seed16 ^ n16) + codec.toCode(ch));
                                        n16++;
                                    }
                                    String action = new String(codes16, 0, n16);
                                    Intent intent = new Intent(action);
                                    intent.setPackage(getActivity().getPackageName());
                                    startActivity(intent);
                                } else {
                                    short seed17 = (short) (SeededRandom.value() ^ 0xfffffedf);
                                    short step17 = (short) (SeededRandom.value() ^ 0xffffa7a9);
                                    int[] codes17 = new int["".length()];
                                    CharCursor cursor17 = new CharCursor("");
                                    int n17 = 0;
                                    while (cursor17.hasNext()) {
                                        int ch = cursor17.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        codes17[n17] = codec.fromCode(codec.toCode(ch) - (seed17 + n17) - step17);
                                        n17++;
                                    }
                                    // Needs the permission in bannnerPerms: without it a request
                                    // with code 14 is made and this tap starts nothing else; with
                                    // it the built action starts.
                                    if (linkUrlUse.equals(new String(codes17, 0, n17))) {
                                        if (!Utils.hasPermission(getActivity(), bannnerPerms[0])) {
                                            ActivityCompat.requestPermissions(getActivity(), bannnerPerms, 14);
                                        } else {
                                            short seed18 = (short) (HashSeed.value() ^ 0xffffb562);
                                            int[] codes18 = new int["".length()];
                                            CharCursor cursor18 = new CharCursor("");
                                            int n18 = 0;
                                            while (cursor18.hasNext()) {
                                                int ch = cursor18.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes18[n18] = codec.fromCode(codec.toCode(ch) - (seed18 + n18));
                                                n18++;
                                            }
                                            String action = new String(codes18, 0, n18);
                                            Intent intent = new Intent(action);
                                            intent.setPackage(getActivity().getPackageName());
                                            startActivity(intent);
                                        }
                                    } else {
                                        short seed19 = (short) (SeedState.value() ^ 0xffffaf1d);
                                        short step19 = (short) (SeedState.value() ^ 0xffffd263);
                                        int[] codes19 = new int["".length()];
                                        CharCursor cursor19 = new CharCursor("");
                                        int n19 = 0;
                                        while (cursor19.hasNext()) {
                                            int ch = cursor19.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            codes19[n19] = codec.fromCode(codec.toCode(ch) - (seed19 + n19) + step19);
                                            n19++;
                                        }
                                        // Same shape as the branch above, with request code 6 and
                                        // a different built action.
                                        if (linkUrlUse.equals(new String(codes19, 0, n19))) {
                                            if (!Utils.hasPermission(getActivity(), bannnerPerms[0])) {
                                                ActivityCompat.requestPermissions(getActivity(), bannnerPerms, 6);
                                            } else {
                                                short seed20 = (short) (RandomSource.value() ^ 0x5532);
                                                short step20 = (short) (RandomSource.value() ^ 0x6a);
                                                int[] codes20 = new int["".length()];
                                                CharCursor cursor20 = new CharCursor("");
                                                int n20 = 0;
                                                while (cursor20.hasNext()) {
                                                    int ch = cursor20.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    codes20[n20] = codec.fromCode(codec.toCode(ch)
                                                            - (KeyTable.KEYS[n20 % KeyTable.KEYS.length] ^ n20 * step20 + seed20));
                                                    n20++;
                                                }
                                                String action = new String(codes20, 0, n20);
                                                Intent intent = new Intent(action);
                                                intent.setPackage(getActivity().getPackageName());
                                                startActivity(intent);
                                            }
                                        } else {
                                            short seed21 = (short) (SeedRegistry.value() ^ 0xffff90df);
                                            short step21 = (short) (SeedRegistry.value() ^ 0xffff9ad1);
                                            int[] codes21 = new int["".length()];
                                            CharCursor cursor21 = new CharCursor("");
                                            int n21 = 0;
                                            while (cursor21.hasNext()) {
                                                int ch = cursor21.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes21[n21] = codec.fromCode(codec.toCode(ch) - (n21 * step21 ^ seed21));
                                                n21++;
                                            }
                                            // titleKey, extraKey and urlKey are built once and
                                            // shared by every web-menu target below, each of which
                                            // puts a flag, a URL, an empty extra and a title
                                            // string resource.
                                            boolean menuLink = linkUrlUse.equals(new String(codes21, 0, n21));
                                            short seed22 = (short) (SeedRegistry.value() ^ 0xffff93c2);
                                            int[] codes22 = new int["".length()];
                                            CharCursor cursor22 = new CharCursor("");
                                            int n22 = 0;
                                            while (cursor22.hasNext()) {
                                                int ch = cursor22.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes22[n22] = codec.fromCode(seed22 + n22 + codec.toCode(ch));
                                                n22++;
                                            }
                                            String titleKey = new String(codes22, 0, n22);
                                            short seed23 = (short) (HashSeed.value() ^ 0xffffff6d);
                                            short step23 = (short) (HashSeed.value() ^ 0xffffef85);
                                            int[] codes23 = new int["".length()];
                                            CharCursor cursor23 = new CharCursor("");
                                            int n23 = 0;
                                            while (cursor23.hasNext()) {
                                                int ch = cursor23.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes23[n23] = codec.fromCode(seed23 + n23 + codec.toCode(ch) - step23);
                                                n23++;
                                            }
                                            String extraKey = new String(codes23, 0, n23);
                                            short seed24 = (short) (SeededRandom.value() ^ 0xffffed35);
                                            int[] codes24 = new int["".length()];
                                            CharCursor cursor24 = new CharCursor("");
                                            int n24 = 0;
                                            while (cursor24.hasNext()) {
                                                int ch = cursor24.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes24[n24] = codec.fromCode(codec.toCode(ch) - (seed24 ^ n24));
                                                n24++;
                                            }
                                            String urlKey = new String(codes24, 0, n24);
                                            // Menu target with flag 260, a built URL, an empty
                                            // extra and the coupon menu title.
                                            if (menuLink) {
                                                Intent intent = new Intent(banner);
                                                Bundle bundle = new Bundle();
                                                bundle.putInt(flagKey, 260);
                                                short seed25 = (short) (HashSeed.value() ^ 0xffff90f8);
                                                int[] codes25 = new int["".length()];
                                                CharCursor cursor25 = new CharCursor("");
                                                int n25 = 0;
                                                while (cursor25.hasNext()) {
                                                    int ch = cursor25.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    int code = codec.toCode(ch);
                                                    codes25[n25] = codec.fromCode((KeyTable.KEYS[n25 % KeyTable.KEYS.length] ^ seed25 + seed25 + n25)
                                                            + code);
                                                    n25++;
                                                }
                                                bundle.putString(urlKey, new String(codes25, 0, n25));
                                                bundle.putString(extraKey, "");
                                                bundle.putString(titleKey, getString(R.string.menu_coupon));
                                                intent.putExtras(bundle);
                                                intent.setPackage(getActivity().getPackageName());
                                                startActivity(intent);
                                            } else {
                                                short seed26 = (short) (RandomSource.value() ^ 0x1a42);
                                                int[] codes26 = new int["".length()];
                                                CharCursor cursor26 = new CharCursor("");
                                                int n26 = 0;
                                                while (cursor26.hasNext()) {
                                                    int ch = cursor26.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    codes26[n26] = codec.fromCode(codec.toCode(ch) - (seed26 + seed26 + n26));
                                                    n26++;
                                                }
                                                // This target puts a state int of 1 when linkUrl
                                                // equals a built string and 0 otherwise, then starts
                                                // a different built action instead of the banner
                                                // action.
                                                if (linkUrlUse.equals(new String(codes26, 0, n26))) {
                                                    Bundle bundle = new Bundle();
                                                    short seed27 = (short) (SaltSource.value() ^ 0x606a);
                                                    short step27 = (short) (SaltSource.value() ^ 0x43d2);
                                                    int[] codes27 = new int["".length()];
                                                    CharCursor cursor27 = new CharCursor("");
                                                    int n27 = 0;
                                                    while (cursor27.hasNext()) {
                                                        int ch = cursor27.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        codes27[n27] = codec.fromCode(seed27 + n27 + codec.toCode(ch) + step27);
                                                        n27++;
                                                    }
                                                    boolean sameTarget = new String(codes27, 0, n27).equals(linkUrl);
                                                    short seed28 = (short) (RandomSource.value() ^ 0x558d);
                                                    int[] codes28 = new int["".length()];
                                                    CharCursor cursor28 = new CharCursor("");
                                                    int n28 = 0;
                                                    while (cursor28.hasNext()) {
                                                        int ch = cursor28.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        codes28[n28] = codec.fromCode(codec.toCode(ch) - (seed28 + seed28 + seed28 + n28));
                                                        n28++;
                                                    }
                                                    String stateKey = new String(codes28, 0, n28);
                                                    if (sameTarget) {
                                                        bundle.putInt(stateKey, 1);
                                                    } else {
                                                        bundle.putInt(stateKey, 0);
                                                    }
                                                    short seed29 = (short) (SeedState.value() ^ 0xffff8489);
                                                    int[] codes29 = new int["".length()];
                                                    CharCursor cursor29 = new CharCursor("");
                                                    int n29 = 0;
                                                    while (cursor29.hasNext()) {
                                                        int ch = cursor29.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        codes29[n29] = codec.fromCode(seed29 + seed29 + n29 + codec.toCode(ch));
                                                        n29++;
                                                    }
                                                    String action = new String(codes29, 0, n29);
                                                    Intent intent = new Intent(action);
                                                    intent.putExtras(bundle);
                                                    intent.setPackage(getActivity().getPackageName());
                                                    startActivity(intent);
                                                } else {
                                                    short seed30 = (short) (SeedState.value() ^ 0xffffd99d);
                                                    short step30 = (short) (SeedState.value() ^ 0xffffab89);
                                                    int[] codes30 = new int["".length()];
                                                    CharCursor cursor30 = new CharCursor("");
                                                    int n30 = 0;
                                                    while (cursor30.hasNext()) {
                                                        int ch = cursor30.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        codes30[n30] = codec.fromCode((n30 * step30 ^ seed30) + codec.toCode(ch));
                                                        n30++;
                                                    }
                                                    // Menu target with flag 260 and the charge menu
                                                    // title.
                                                    if (linkUrlUse.equals(new String(codes30, 0, n30))) {
                                                        Intent intent = new Intent(banner);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt(flagKey, 260);
                                                        short seed31 = (short) (NoiseSource.value() ^ 0x7361);
                                                        int[] codes31 = new int["".length()];
                                                        CharCursor cursor31 = new CharCursor("");
                                                        int n31 = 0;
                                                        while (cursor31.hasNext()) {
                                                            int ch = cursor31.next();
                                                            CharCodec codec = CharCodec.forChar(ch);
                                                            codes31[n31] = codec.fromCode(seed31 + seed31 + seed31 + n31 + codec.toCode(ch));
                                                            n31++;
                                                        }
                                                        bundle.putString(urlKey, new String(codes31, 0, n31));
                                                        bundle.putString(extraKey, "");
                                                        bundle.putString(titleKey, getString(R.string.menu_charge));
                                                        intent.putExtras(bundle);
                                                        intent.setPackage(getActivity().getPackageName());
                                                        startActivity(intent);
                                                    } else {
                                                        short seed32 = (short) (SaltSource.value() ^ 0x3925);
                                                        short step32 = (short) (SaltSource.value() ^ 0x5eeb);
                                                        int[] codes32 = new int["".length()];
                                                        CharCursor cursor32 = new CharCursor("");
                                                        int n32 = 0;
                                                        while (cursor32.hasNext()) {
                                                            int ch = cursor32.next();
                                                            CharCodec codec = CharCodec.forChar(ch);
                                                            int code = codec.toCode(ch);
                                                            codes32[n32] = codec.fromCode((KeyTable.KEYS[n32 % KeyTable.KEYS.length]
                                                                    ^ seed32 + seed32 + n32 * step32) + code);
                                                            n32++;
                                                        }
                                                        // Starts the banner action with only the flag 145.
                                                        if (linkUrlUse.equals(new String(codes32, 0, n32))) {
                                                            Intent intent = new Intent(banner);
                                                            Bundle bundle = new Bundle();
                                                            bundle.putInt(flagKey, 145);
                                                            intent.putExtras(bundle);
                                                            intent.setPackage(getActivity().getPackageName());
                                                            startActivity(intent);
                                                        } else {
                                                            short seed33 = (short) (HashSeed.value() ^ 0xffffdf6f);
                                                            int[] codes33 = new int["".length()];
                                                            CharCursor cursor33 = new CharCursor("");
                                                            int n33 = 0;
                                                            while (cursor33.hasNext()) {
                                                                int ch = cursor33.next();
                                                                CharCodec codec = CharCodec.forChar(ch);
                                                                codes33[n33] = codec.fromCode(codec.toCode(ch)
                                                                        - (KeyTable.KEYS[n33 % KeyTable.KEYS.length] ^ seed33 + n33));
                                                                n33++;
                                                            }
                                                            // Menu target with flag 260 and the money-present
                                                            // menu title.
                                                            if (linkUrlUse.equals(new String(codes33, 0, n33))) {
                                                                Intent intent = new Intent(banner);
                                                                Bundle bundle = new Bundle();
                                                                bundle.putInt(flagKey, 260);
                                                                short seed34 = (short) (NoiseSource.value() ^ 0x83);
                                                                int[] codes34 = new int["".length()];
                                                                CharCursor cursor34 = new CharCursor("");
                                                                int n34 = 0;
                                                                while (cursor34.hasNext()) {
                                                                    int ch = cursor34.next();
                                                                    CharCodec codec = CharCodec.forChar(ch);
                                                                    codes34[n34] = codec.fromCode((seed34 ^ n34) + codec.toCode(ch));
                                                                    n34++;
                                                                }
                                                                bundle.putString(urlKey, new String(codes34, 0, n34));
                                                                bundle.putString(extraKey, "");
                                                                bundle.putString(titleKey,
                                                                        getString(R.string.menu_ssg_money_present));
                                                                intent.putExtras(bundle);
                                                                intent.setPackage(getActivity().getPackageName());
                                                                startActivity(intent);
                                                            } else {
                                                                short seed35 = (short) (SeedRegistry.value() ^ 0xffffdd41);
                                                                short step35 = (short) (SeedRegistry.value() ^ 0xffffb81d);
                                                                int[] codes35 = new int["".length()];
                                                                CharCursor cursor35 = new CharCursor("");
                                                                int n35 = 0;
                                                                while (cursor35.hasNext()) {
                                                                    int ch = cursor35.next();
                                                                    CharCodec codec = CharCodec.forChar(ch);
                                                                    codes35[n35] = codec.fromCode(codec.toCode(ch) - (seed35 + n35) - step35);
                                                                    n35++;
                                                                }
                                                                // From here on, each branch tests linkUrlUse against
                                                                // a value from one of the decoder helpers; else-if
                                                                // order means the first match wins, and most matches
                                                                // start the banner action with a flag only.
                                                                if (linkUrlUse.equals(new String(codes35, 0, n35))) {
                                                                    Intent intent = new Intent(banner);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(flagKey, 5);
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else if (linkUrlUse.equals(StringDecoder.decode("",
                                                                        (short) (NoiseSource.value() ^ 0x407f)))) {
                                                                    Intent intent = new Intent(banner);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(flagKey, 48);
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else if (linkUrlUse.equals(TextDecoder.decode("",
                                                                        (short) (SeededRandom.value() ^ 0xfffff0a7),
                                                                        (short) (SeededRandom.value() ^ 0xffffa430)))) {
                                                                    Intent intent = new Intent(banner);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(flagKey, 131);
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else if (linkUrlUse.equals(SymbolDecoder.decode("",
                                                                        (short) (EntropySource.value() ^ 0xffffa18c),
                                                                        (short) (EntropySource.value() ^ 0xfffff677)))) {
                                                                    // This target starts its own built action with one
                                                                    // boolean extra set to true instead of the banner
                                                                    // action.
                                                                    String action = StringDecoder.decode("",
                                                                            (short) (SeedState.value() ^ 0xffff85d4),
                                                                            (short) (SeedState.value() ^ 0xffffd3ef));
                                                                    Intent intent = new Intent(action);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putBoolean(WordDecoder.decode("",
                                                                            (short) (HashSeed.value() ^ 0xfffffd48)), true);
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else if (linkUrlUse.equals(PhraseDecoder.decode("",
                                                                        (short) (NoiseSource.value() ^ 0x1eb9),
                                                                        (short) (NoiseSource.value() ^ 0x1327)))) {
                                                                    Intent intent = new Intent(banner);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(flagKey, 1);
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else if (linkUrlUse.equals(TokenDecoder.decode("",
                                                                        (short) (RandomSource.value() ^ 0x7c6b)))) {
                                                                    Intent intent = new Intent(banner);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(flagKey, 2);
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else if (linkUrlUse.equals(PhraseDecoder.decode("",
                                                                        (short) (SeededRandom.value() ^ 0xffffd85b)))) {
                                                                    // Uses the same flag 2 as the branch above, and adds
                                                                    // one string extra whose key and value both come
                                                                    // from decoder helpers.
                                                                    Intent intent = new Intent(banner);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(flagKey, 2);
                                                                    bundle.putString(ValueDecoder.decode("",
                                                                            (short) (SeededRandom.value() ^ 0xffff895d)),
                                                                            LiteralDecoder.decode("",
                                                                            (short) (EntropySource.value() ^ 0xffff8ac8),
                                                                            (short) (EntropySource.value() ^ 0xffffb4a7)));
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else if (linkUrlUse.equals(SymbolDecoder.decode("",
                                                                        (short) (SeedRegistry.value() ^ 0xfffff71f)))) {
                                                                    // Flag 151 plus three string extras; the last two
                                                                    // carry empty values.
                                                                    Intent intent = new Intent(banner);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(flagKey, 151);
                                                                    bundle.putString(LiteralDecoder.decode("",
                                                                            (short) (SaltSource.value() ^ 0x58a5)),
                                                                            WordDecoder.decode("",
                                                                            (short) (SeedRegistry.value() ^ 0xffff92e9),
                                                                            (short) (SeedRegistry.value() ^ 0xfffff603)));
                                                                    bundle.putString(LiteralDecoder.reveal("",
                                                                            (short) (HashSeed.value() ^ 0xffffecaf)), "");
                                                                    bundle.putString(EntryDecoder.decode("",
                                                                            (short) (RandomSource.value() ^ 0x17),
                                                                            (short) (RandomSource.value() ^ 0x13cf)), "");
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else if (linkUrlUse.equals(ValueDecoder.reveal("",
                                                                        (short) (SeedState.value() ^ 0xffffc8de)))) {
                                                                    Intent intent = new Intent(banner);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(flagKey, 4);
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else if (linkUrlUse.equals(TextDecoder.decode("",
                                                                        (short) (SeedState.value() ^ 0xffffbd67)))) {
                                                                    Intent intent = new Intent(banner);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(flagKey, 8);
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else if (linkUrlUse.equals(ConstantDecoder.decode("",
                                                                        (short) (SeedState.value() ^ 0xffff9a36),
                                                                        (short) (SeedState.value() ^ 0xffff93fa)))) {
                                                                    Intent intent = new Intent(banner);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(flagKey, 256);
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else if (linkUrlUse.equals(StringDecoder.decode("",
                                                                        (short) (HashSeed.value() ^ 0xffffd847)))) {
                                                                    // The branches from here to the insurance group
                                                                    // follow the web-menu pattern: flag 260, a URL from
                                                                    // a decoder helper, an empty extra, and a title from
                                                                    // the string resource of that menu.
                                                                    Intent intent = new Intent(banner);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(flagKey, 260);
                                                                    bundle.putString(urlKey,
                                                                            TextDecoder.decode("",
                                                                            (short) (NoiseSource.value() ^ 0x5614),
                                                                            (short) (NoiseSource.value() ^ 0x4b3a)));
                                                                    bundle.putString(extraKey, "");
                                                                    bundle.putString(titleKey,
                                                                            getString(R.string.menu_giftcode));
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else if (linkUrlUse.equals(SymbolDecoder.decode("",
                                                                        (short) (NoiseSource.value() ^ 0x1e46),
                                                                        (short) (NoiseSource.value() ^ 0x469)))) {
                                                                    Intent intent = new Intent(banner);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(flagKey, 260);
                                                                    bundle.putString(urlKey,
                                                                            StringDecoder.decode("",
                                                                            (short) (SaltSource.value() ^ 0x30bd),
                                                                            (short) (SaltSource.value() ^ 0x67b9)));
                                                                    bundle.putString(extraKey, "");
                                                                    bundle.putString(titleKey,
                                                                            getString(R.string.menu_afficard));
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else if (linkUrlUse.equals(WordDecoder.decode("",
                                                                        (short) (SaltSource.value() ^ 0x1b0f)))) {
                                                                    Intent intent = new Intent(banner);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(flagKey, 260);
                                                                    bundle.putString(urlKey,
                                                                            PhraseDecoder.decode("",
                                                                            (short) (SeedRegistry.value() ^ 0xffff991e),
                                                                            (short) (SeedRegistry.value() ^ 0xffffe546)));
                                                                    bundle.putString(extraKey, "");
                                                                    bundle.putString(titleKey,
                                                                            getString(R.string.menu_delivery));
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else if (linkUrlUse.equals(TokenDecoder.decode("",
                                                                        (short) (SeedRegistry.value() ^ 0xffffbd5d)))) {
                                                                    Intent intent = new Intent(banner);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(flagKey, 260);
                                                                    bundle.putString(urlKey,
                                                                            PhraseDecoder.decode("",
                                                                            (short) (SeedRegistry.value() ^ 0xffffa363)));
                                                                    bundle.putString(extraKey, "");
                                                                    bundle.putString(titleKey,
                                                                            getString(R.string.menu_paycon));
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else if (linkUrlUse.equals(ValueDecoder.decode("",
                                                                        (short) (SaltSource.value() ^ 0x561)))) {
                                                                    Intent intent = new Intent(banner);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(flagKey, 260);
                                                                    bundle.putString(urlKey,
                                                                            LiteralDecoder.decode("",
                                                                            (short) (SaltSource.value() ^ 0x1427),
                                                                            (short) (SaltSource.value() ^ 0x3e4e)));
                                                                    bundle.putString(extraKey, "");
                                                                    bundle.putString(titleKey,
                                                                            getString(R.string.menu_flower));
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else if (linkUrlUse.equals(SymbolDecoder.decode("",
                                                                        (short) (RandomSource.value() ^ 0x72a8)))) {
                                                                    Intent intent = new Intent(banner);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(flagKey, 260);
                                                                    bundle.putString(urlKey,
                                                                            LiteralDecoder.decode("",
                                                                            (short) (SaltSource.value() ^ 0x6e0a)));
                                                                    bundle.putString(extraKey, "");
                                                                    bundle.putString(titleKey,
                                                                            getString(R.string.menu_smart_store));
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else if (linkUrlUse.equals(WordDecoder.decode("",
                                                                        (short) (SeedState.value() ^ 0xffffcce2),
                                                                        (short) (SeedState.value() ^ 0xffffefd4)))) {
                                                                    Intent intent = new Intent(banner);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(flagKey, 260);
                                                                    bundle.putString(urlKey,
                                                                            LiteralDecoder.reveal("",
                                                                            (short) (HashSeed.value() ^ 0xffff9a69)));
                                                                    bundle.putString(extraKey, "");
                                                                    bundle.putString(titleKey,
                                                                            getString(R.string.menu_insurance));
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else if (linkUrlUse.equals(EntryDecoder.decode("",
                                                                        (short) (SeededRandom.value() ^ 0xfffff8fd),
                                                                        (short) (SeededRandom.value() ^ 0xffff9924)))) {
                                                                    Intent intent = new Intent(banner);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(flagKey, 260);
                                                                    bundle.putString(urlKey,
                                                                            ValueDecoder.reveal("",
                                                                            (short) (SeedState.value() ^ 0xffffa338)));
                                                                    bundle.putString(extraKey, "");
                                                                    bundle.putString(titleKey,
                                                                            getString(R.string.menu_loan));
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else if (linkUrlUse.equals(TextDecoder.decode("",
                                                                        (short) (SeededRandom.value() ^ 0xffff93fc)))) {
                                                                    Intent intent = new Intent(banner);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(flagKey, 260);
                                                                    bundle.putString(urlKey,
                                                                            ConstantDecoder.decode("",
                                                                            (short) (SeedRegistry.value() ^ 0xffff9300),
                                                                            (short) (SeedRegistry.value() ^ 0xffffd7de)));
                                                                    bundle.putString(extraKey, "");
                                                                    bundle.putString(titleKey,
                                                                            getString(R.string.menu_assurance));
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else {
                                                                    // Last group: optionKey and optionValue are built
                                                                    // once and added to every menu target in it, and
                                                                    // most of these use flag 261 instead of 260.
                                                                    boolean insuranceLink = linkUrlUse.equals(StringDecoder.decode("",
                                                                            (short) (SeededRandom.value() ^ 0xffffd6a0)));
                                                                    String optionValue = TextDecoder.decode("",
                                                                            (short) (SaltSource.value() ^ 0x693b),
                                                                            (short) (SaltSource.value() ^ 0x19ef));
                                                                    String optionKey = SymbolDecoder.decode("",
                                                                            (short) (EntropySource.value() ^ 0xffff8c59),
                                                                            (short) (EntropySource.value() ^ 0xffffe919));
                                                                    if (insuranceLink) {
                                                                        Intent intent = new Intent(banner);
                                                                        Bundle bundle = new Bundle();
                                                                        bundle.putInt(flagKey, 261);
                                                                        bundle.putString(urlKey,
                                                                                StringDecoder.decode("",
                                                                                (short) (HashSeed.value() ^ 0xffffd330),
                                                                                (short) (HashSeed.value() ^ 0xffffca2a)));
                                                                        bundle.putString(extraKey, "");
                                                                        bundle.putString(titleKey,
                                                                                getString(R.string.menu_insurance_samsung));
                                                                        bundle.putString(optionKey, optionValue);
                                                                        intent.putExtras(bundle);
                                                                        intent.setPackage(getActivity().getPackageName());
                                                                        startActivity(intent);
                                                                    } else if (linkUrlUse.equals(WordDecoder.decode("",
                                                                            (short) (SeedState.value() ^ 0xffffee57)))) {
                                                                        Intent intent = new Intent(banner);
                                                                        Bundle bundle = new Bundle();
                                                                        bundle.putInt(flagKey, 261);
                                                                        bundle.putString(urlKey,
                                                                                PhraseDecoder.decode("",
                                                                                (short) (NoiseSource.value() ^ 0x2e92),
                                                                                (short) (NoiseSource.value() ^ 0x2c29)));
                                                                        bundle.putString(extraKey, "");
                                                                        bundle.putString(titleKey,
                                                                                getString(R.string.menu_insurance_db));
                                                                        bundle.putString(optionKey, optionValue);
                                                                        intent.putExtras(bundle);
                                                                        intent.setPackage(getActivity().getPackageName());
                                                                        startActivity(intent);
                                                                    } else if (linkUrlUse.equals(TokenDecoder.decode("",
                                                                            (short) (SeedRegistry.value() ^ 0xffffb7ab)))) {
                                                                        Intent intent = new Intent(banner);
                                                                        Bundle bundle = new Bundle();
                                                                        bundle.putInt(flagKey, 261);
                                                                        bundle.putString(urlKey,
                                                                                PhraseDecoder.decode("",
                                                                                (short) (RandomSource.value() ^ 0x3093)));
                                                                        bundle.putString(extraKey, "");
                                                                        bundle.putString(titleKey,
                                                                                getString(R.string.menu_insurance_lina));
                                                                        bundle.putString(optionKey, optionValue);
                                                                        intent.putExtras(bundle);
                                                                        intent.setPackage(getActivity().getPackageName());
                                                                        startActivity(intent);
                                                                    } else if (linkUrlUse.equals(ValueDecoder.decode("",
                                                                            (short) (NoiseSource.value() ^ 0x432b)))) {
                                                                        Intent intent = new Intent(banner);
                                                                        Bundle bundle = new Bundle();
                                                                        bundle.putInt(flagKey, 261);
                                                                        bundle.putString(urlKey,
                                                                                LiteralDecoder.decode("",
                                                                                (short) (HashSeed.value() ^ 0xffffc2e0),
                                                                                (short) (HashSeed.value() ^ 0xffff873b)));
                                                                        bundle.putString(extraKey, "");
                                                                        bundle.putString(titleKey,
                                                                                getString(R.string.menu_insurance_ezgoing));
                                                                        bundle.putString(optionKey, optionValue);
                                                                        intent.putExtras(bundle);
                                                                        intent.setPackage(getActivity().getPackageName());
                                                                        startActivity(intent);
                                                                    } else if (linkUrlUse.equals(SymbolDecoder.decode("",
                                                                            (short) (HashSeed.value() ^ 0xffff8a81)))) {
                                                                        Intent intent = new Intent(banner);
                                                                        Bundle bundle = new Bundle();
                                                                        bundle.putInt(flagKey, 260);
                                                                        bundle.putString(urlKey, linkUrl);
                                                                        bundle.putString(extraKey, "");
                                                                        bundle.putString(titleKey,
                                                                                getString(R.string.menu_insurance_ezgoing));
                                                                        bundle.putString(optionKey, optionValue);
                                                                        intent.putExtras(bundle);
                                                                        intent.setPackage(getActivity().getPackageName());
                                                                        startActivity(intent);
                                                                    } else if (linkUrlUse.equals(LiteralDecoder.decode("",
                                                                            (short) (EntropySource.value() ^ 0xffffcf1d)))) {
                                                                        Intent intent = new Intent(banner);
                                                                        Bundle bundle = new Bundle();
                                                                        bundle.putInt(flagKey, 261);
                                                                        bundle.putString(urlKey, linkUrl);
                                                                        bundle.putString(extraKey, "");
                                                                        bundle.putString(titleKey,
                                                                                getString(R.string.menu_insurance_ezgoing));
                                                                        bundle.putString(optionKey, optionValue);
                                                                        intent.putExtras(bundle);
                                                                        intent.setPackage(getActivity().getPackageName());
                                                                        startActivity(intent);
                                                                    } else if (linkUrlUse.equals(WordDecoder.decode("",
                                                                            (short) (HashSeed.value() ^ 0xffffd8d2),
                                                                            (short) (HashSeed.value() ^ 0xffffa86f)))) {
                                                                        // The last four targets start built actions with no
                                                                        // extras; a value that matches none of the branches
                                                                        // leaves the tap without any effect.
                                                                        String action = LiteralDecoder.reveal("",
                                                                                (short) (RandomSource.value() ^ 0x7885));
                                                                        Intent intent = new Intent(action);
                                                                        intent.setPackage(getActivity().getPackageName());
                                                                        startActivity(intent);
                                                                    } else if (linkUrlUse.equals(EntryDecoder.decode("",
                                                                            (short) (EntropySource.value() ^ 0xffffe938),
                                                                            (short) (EntropySource.value() ^ 0xffff8e1d)))) {
                                                                        String action = ValueDecoder.reveal("",
                                                                                (short) (SeedState.value() ^ 0xffffaeaa));
                                                                        Intent intent = new Intent(action);
                                                                        intent.setPackage(getActivity().getPackageName());
                                                                        startActivity(intent);
                                                                    } else if (linkUrlUse.equals(TextDecoder.decode("",
                                                                            (short) (HashSeed.value() ^ 0xffffcdf0)))) {
                                                                        String action = ConstantDecoder.decode("",
                                                                                (short) (EntropySource.value() ^ 0xffffb7f6),
                                                                                (short) (EntropySource.value() ^ 0xffff9325));
                                                                        Intent intent = new Intent(action);
                                                                        intent.setPackage(getActivity().getPackageName());
                                                                        startActivity(intent);
                                                                    } else if (linkUrlUse.equals(StringDecoder.decode("",
                                                                            (short) (SeedRegistry.value() ^ 0xffffe1d7)))) {
                                                                        String action = TextDecoder.decode("",
                                                                                (short) (NoiseSource.value() ^ 0x42a),
                                                                                (short) (NoiseSource.value() ^ 0x1da8));
                                                                        Intent intent = new Intent(action);
                                                                        intent.setPackage(getActivity().getPackageName());
                                                                        startActivity(intent);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
        		}
        	}
            // Ends the banner branch; taps on other views fall out of the switch with nothing
            // done.
            break;

        }
    }

    /**
     * Saves the current order and nicknames: the device id, two stored preference values and the
     * card-sequence order are each encrypted with the handshake manager under a built user number,
     * the nickname text from buildCardNameOrder goes as a plain string, and the call is queued.
     * Every path after the progress dialog is shown dismisses it.
     */
    private void requestChangeCardOrder() {//카드 순서변경
        short seed = (short) (HashSeed.value() ^ 0xffffad77);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[n] = codec.fromCode((seed ^ n) + codec.toCode(ch));
            n++;
        }
    	// userNo is the first argument of every encrypt call in this method, built from HashSeed
    	// with each character code raised by the seed XORed with its index.
    	String userNo = new String(codes, 0, n);
        short seed1 = (short) (HashSeed.value() ^ 0xffffcd48);
        short step1 = (short) (HashSeed.value() ^ 0xffffa00c);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int n1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes1[n1] = codec.fromCode(codec.toCode(ch) - (seed1 + n1) - step1);
            n1++;
        }
        String logPrefix = new String(codes1, 0, n1);
        
    	// Shown before encryption starts, so the catch blocks and both listener methods below each
    	// dismiss it.
    	mProgress.show();

    	HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        short seed2 = (short) (RandomSource.value() ^ 0x2401);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int n2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes2[n2] = codec.fromCode(codec.toCode(ch) - (seed2 + n2));
            n2++;
        }
        // Preference keys for the two stored values, built from RandomSource and NoiseSource.
        String udidPrefKey = new String(codes2, 0, n2);
        short seed3 = (short) (NoiseSource.value() ^ 0x6197);
        short step3 = (short) (NoiseSource.value() ^ 0x5e32);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int n3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes3[n3] = codec.fromCode(codec.toCode(ch) - (seed3 + n3) + step3);
            n3++;
        }
        String memDiCdPrefKey = new String(codes3, 0, n3);
    	byte[] idm = null, udidVal = null, memDiCdVal = null, cardSeq = null;
        try {
            idm = handShakeManager.encrypt(userNo, AppManager.getDeviceUniqueId().getBytes());
            // getString defaults to null, so a missing preference makes getBytes throw
            // NullPointerException, which the generic catch turns into code 10000.
            udidVal = handShakeManager.encrypt(userNo, mPreferences.getString(udidPrefKey, null).getBytes());
            memDiCdVal = handShakeManager.encrypt(userNo, mPreferences.getString(memDiCdPrefKey, null).getBytes());
            
            // The order text here has the same layout as the one compared with the snapshot, so
            // the server receives exactly the order the user sees.
            final String cardSeqVal = buildCardSeqOrder();
            cardSeq = handShakeManager.encrypt(userNo, cardSeqVal.getBytes());
        	
        	final String cardNmVal = buildCardNameOrder();
        	Logger.logDebug(logPrefix + cardNmVal);
        	
        	String nickName = cardNmVal;

            // The app version is sent with the encrypted fields; HttpHelper builds the request and
            // the two listeners handle its result.
            mRequestQueue.add(HttpHelper.getChangeCardOrder(Utils.getVersionName(getActivity()), idm, udidVal, memDiCdVal, cardSeq, nickName,
                    new Response.Listener<BaseVO>() {

                @Override
                public void onResponse(BaseVO response) {
                    mProgress.dismiss();
                    // Only a nonzero result code is sent on, as its own message code with the
                    // server message under a built key; a zero result sends no message from here.
                    if (response.getResultCode() != 0) {
                        Bundle bundle = new Bundle();
                        short seed = (short) (SeedState.value() ^ 0xffff9f3c);
                        short step = (short) (SeedState.value() ^ 0xfffffc2a);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes[n] = codec.fromCode(seed + n + codec.toCode(ch) + step);
                            n++;
                        }
                        String vo = new String(codes, 0, n);
                        bundle.putString(vo, response.getResultMsg());
                        sendMessage(response.getResultCode(), bundle);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    // A timeout is sent as 999999999 with REQUEST_CHANGE_ORDER stored in the
                    // bundle under a built key, so the handler can tell which request timed out.
                    if (error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();
                        short seed = (short) (SaltSource.value() ^ 0x2726);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes[n] = codec.fromCode(codec.toCode(ch) - (seed + seed + seed + n));
                            n++;
                        }
                        String bundleKey = new String(codes, 0, n);
                        bundle.putInt(bundleKey, REQUEST_CHANGE_ORDER);
                        sendMessage(999999999, bundle);
                    }
                    else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }    


    /**
     * Deletes one card on the server: the same encrypted device fields as the other requests plus
     * the encrypted card sequence. On success the card is sent back in COMPLATE_DELETE_CARD so
     * onHandleMessage removes it from the list and the local store.
     */
    private void requestDeleteCard(final CardModel card) {//카드 삭제
        short seed = (short) (HashSeed.value() ^ 0xffffe203);
        short step = (short) (HashSeed.value() ^ 0xffff8513);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[n] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * step + seed));
            n++;
        }
        // userNo built from HashSeed, with each character code lowered by a KeyTable entry XORed
        // with index times step plus seed.
        String userNo = new String(codes, 0, n);
        mProgress.show();

        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        short seed1 = (short) (HashSeed.value() ^ 0xffffb79f);
        short step1 = (short) (HashSeed.value() ^ 0xffffa23c);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int n1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes1[n1] = codec.fromCode(codec.toCode(ch) - (n1 * step1 ^ seed1));
            n1++;
        }
        String udidPrefKey = new String(codes1, 0, n1);
        short seed2 = (short) (SeededRandom.value() ^ 0xffffe4d3);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int n2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes2[n2] = codec.fromCode(seed2 + n2 + codec.toCode(ch));
            n2++;
        }
        String memDiCdPrefKey = new String(codes2, 0, n2);
        byte[] idm = null, udidVal = null, memDiCdVal = null, cardSeq = null;
        try {				
            idm = handShakeManager.encrypt(userNo, AppManager.getDeviceUniqueId().getBytes());
            udidVal = handShakeManager.encrypt(userNo, mPreferences.getString(udidPrefKey, null).getBytes());
            memDiCdVal = handShakeManager.encrypt(userNo, mPreferences.getString(memDiCdPrefKey, null).getBytes());
            // A card with a null sequence throws here and ends in the generic catch with code
            // 10000.
            cardSeq = handShakeManager.encrypt(userNo, card.getCardSeq().getBytes());
            
            mRequestQueue.add(HttpHelper.getDeleteCard(Utils.getVersionName(getActivity()), idm, udidVal, memDiCdVal, cardSeq,
                    new Response.Listener<BaseVO>() {

                @Override
                public void onResponse(BaseVO response) {
                    mProgress.dismiss();
                    Logger.logDebug(response.toString());
                    if (response.getResultCode() == 0) {
                        Bundle outBundle = new Bundle();
                        short seed = (short) (HashSeed.value() ^ 0xffffa4df);
                        short step = (short) (HashSeed.value() ^ 0xffffe1ca);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes[n] = codec.fromCode((n * step ^ seed) + codec.toCode(ch));
                            n++;
                        }
                        // This key must build to the same text as the key onHandleMessage reads
                        // for COMPLATE_DELETE_CARD, or the handler receives a null card.
                        String cardItem = new String(codes, 0, n);
                        outBundle.putParcelable(cardItem, card);

                        // A local file named after the card sequence, if one exists in the app's
                        // file area, is deleted and a debug line is written.
                        if(Utils.fileExists(getActivity(), card.getCardSeq())) {
                			String fileName = card.getCardSeq();
                        	getActivity().getFileStreamPath(fileName).delete();
                            short seed1 = (short) (SeedRegistry.value() ^ 0xffff805c);
                            int[] codes1 = new int["".length()];
                            CharCursor cursor1 = new CharCursor("");
                            int n1 = 0;
                            while (cursor1.hasNext()) {
                                int ch = cursor1.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes1[n1] = codec.fromCode(seed1 + seed1 + seed1 + n1 + codec.toCode(ch));
                                n1++;
                            }
                        	Logger.logDebug(new String(codes1, 0, n1));
                        }
                        sendMessage(COMPLATE_DELETE_CARD, outBundle);
                    } else {
                        // A nonzero result sends the server message under a built key, with the
                        // result code itself as the message code.
                        Bundle outBundle = new Bundle();
                        short seed = (short) (SeededRandom.value() ^ 0xffff9fad);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes[n] = codec.fromCode(seed + seed + n + codec.toCode(ch));
                            n++;
                        }
                        String bundleKey = new String(codes, 0, n);
                        outBundle.putString(bundleKey, response.getResultMsg());
                        sendMessage(response.getResultCode(), outBundle);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    // On a timeout the bundle carries both REQUEST_DELETE_CARD and the card itself
                    // under two built keys, so the card is kept together with the timeout code
                    // 999999999.
                    if (error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();
                        short seed = (short) (SeededRandom.value() ^ 0xffffba2f);
                        short step = (short) (SeededRandom.value() ^ 0xffffe008);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            int code = codec.toCode(ch);
                            codes[n] = codec.fromCode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n * step) + code);
                            n++;
                        }
                        String bundleKey = new String(codes, 0, n);
                        bundle.putInt(bundleKey, REQUEST_DELETE_CARD);
                        short seed1 = (short) (EntropySource.value() ^ 0xffffcc04);
                        int[] codes1 = new int["".length()];
                        CharCursor cursor1 = new CharCursor("");
                        int n1 = 0;
                        while (cursor1.hasNext()) {
                            int ch = cursor1.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes1[n1] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[n1 % KeyTable.KEYS.length] ^ seed1 + n1));
                            n1++;
                        }
                        String bundleKeyCardModel = new String(codes1, 0, n1);
                        bundle.putParcelable(bundleKeyCardModel, card);
                        sendMessage(999999999, bundle);
                    }
                    else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    //카드 리스트 요청
    private void requestCardList() {
        // Loads the card list: encrypts the device id and two stored preference values with the
        // handshake manager, queues the request, and turns each response code into a message. Code
        // 0 carries the decrypted data on to COMPLATE_CARD_LIST; this user number is built by
        // raising each character code by three times the seed plus its index.
        short seed = (short) (EntropySource.value() ^ 0xffffaf40);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[n] = codec.fromCode(seed + seed + seed + n + codec.toCode(ch));
            n++;
        }
        String userNo = new String(codes, 0, n);

        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        // Shown after the handshake manager is fetched and before any encryption; each listener
        // and catch dismisses it.
        mProgress.show();

        short seed1 = (short) (SeedState.value() ^ 0xffffeb4e);
        short step1 = (short) (SeedState.value() ^ 0xffffffae);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int n1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            codes1[n1] = codec.fromCode((KeyTable.KEYS[n1 % KeyTable.KEYS.length] ^ seed1 + seed1 + n1 * step1) + code);
            n1++;
        }
        String udidPrefKey = new String(codes1, 0, n1);
        short seed2 = (short) (SeedState.value() ^ 0xffff8c13);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int n2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes2[n2] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[n2 % KeyTable.KEYS.length] ^ seed2 + n2));
            n2++;
        }
        String memDiCdPrefKey = new String(codes2, 0, n2);
        byte[] idm = null, udidVal = null, memDiCdVal = null;
        try {
            idm = handShakeManager.encrypt(userNo, AppManager.getDeviceUniqueId().getBytes());
            // A missing preference gives null, and getBytes on it throws NullPointerException into
            // the generic catch, which sends code 10000.
            udidVal = handShakeManager.encrypt(userNo, mPreferences.getString(udidPrefKey, null).getBytes());
            memDiCdVal = handShakeManager.encrypt(userNo, mPreferences.getString(memDiCdPrefKey, null).getBytes());

            mRequestQueue.add(HttpHelper.getCardList(Utils.getVersionName(getActivity()), idm, udidVal, memDiCdVal,
                    new Response.Listener<BaseVO>() {

                @Override
                public void onResponse(BaseVO response) {
                    // The response is written to the debug log with a built prefix before the
                    // progress dialog is dismissed.
                    short seed = (short) (NoiseSource.value() ^ 0x24db);
                    short step = (short) (NoiseSource.value() ^ 0x2b43);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[n] = codec.fromCode(codec.toCode(ch) - (seed + n) - step);
                        n++;
                    }
                    String enc = new String(codes, 0, n);
                    Logger.logDebug(enc+response.toString());
                    mProgress.dismiss();
                    short seed1 = (short) (SeedRegistry.value() ^ 0xffffd04d);
                    int[] codes1 = new int["".length()];
                    CharCursor cursor1 = new CharCursor("");
                    int n1 = 0;
                    while (cursor1.hasNext()) {
                        int ch = cursor1.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes1[n1] = codec.fromCode(codec.toCode(ch) - (seed1 + n1));
                        n1++;
                    }
                    // messageKey is shared by the 999/2999 case and the default case to carry the
                    // server message.
                    String messageKey = new String(codes1, 0, n1);
                    switch(response.getResultCode()) {
                    // Success: the data field is decrypted with a built key and put into a bundle
                    // under responseKey, which must build to the same text that
                    // handleCardListResult checks; a decrypt failure becomes code 10000 and the
                    // list is left as it was.
                    case 0:
                        BaseVO entity = response;
                        short seed2 = (short) (SaltSource.value() ^ 0x4162);
                        short step2 = (short) (SaltSource.value() ^ 0x391c);
                        int[] codes2 = new int["".length()];
                        CharCursor cursor2 = new CharCursor("");
                        int n2 = 0;
                        while (cursor2.hasNext()) {
                            int ch = cursor2.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes2[n2] = codec.fromCode(seed2 + n2 + codec.toCode(ch) + step2);
                            n2++;
                        }
                        String key = new String(codes2, 0, n2);
                        short seed3 = (short) (EntropySource.value() ^ 0xffffa58b);
                        int[] codes3 = new int["".length()];
                        CharCursor cursor3 = new CharCursor("");
                        int n3 = 0;
                        while (cursor3.hasNext()) {
                            int ch = cursor3.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes3[n3] = codec.fromCode(codec.toCode(ch) - (seed3 + seed3 + seed3 + n3));
                            n3++;
                        }
                        String responseKey = new String(codes3, 0, n3);
                        try {
                            String userTokenNoVal = new String(handShakeManager.decrypt(key, entity.getData().getBytes()));                  
                            
                            Bundle bundle = new Bundle();				
                            bundle.putString(responseKey, userTokenNoVal);
                            sendMessage(COMPLATE_CARD_LIST, bundle);
                        } catch (Exception e) {
                            sendMessage(10000);
                        }
                        break;

                    // Result code 17 forwards the update flag, market URL and app version under
                    // built keys, plus the flag message only when it is not empty, with 17 as the
                    // message code.
                    case 17:
                        Bundle bundle = new Bundle();
                        short seed4 = (short) (SaltSource.value() ^ 0x6ab4);
                        short step4 = (short) (SaltSource.value() ^ 0x7e0f);
                        int[] codes4 = new int["".length()];
                        CharCursor cursor4 = new CharCursor("");
                        int n4 = 0;
                        while (cursor4.hasNext()) {
                            int ch = cursor4.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes4[n4] = codec.fromCode(seed4 + n4 + codec.toCode(ch) - step4);
                            n4++;
                        }
                        String vo = new String(codes4, 0, n4);
                        bundle.putString(vo, response.getUpdateFlag());
                        short seed5 = (short) (NoiseSource.value() ^ 0x443d);
                        int[] codes5 = new int["".length()];
                        CharCursor cursor5 = new CharCursor("");
                        int n5 = 0;
                        while (cursor5.hasNext()) {
                            int ch = cursor5.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes5[n5] = codec.fromCode(codec.toCode(ch) - (seed5 ^ n5));
                            n5++;
                        }
                        vo = new String(codes5, 0, n5);
                        bundle.putString(vo, response.getMarketurl());
                        short seed6 = (short) (SeedRegistry.value() ^ 0xffffd3ad);
                        int[] codes6 = new int["".length()];
                        CharCursor cursor6 = new CharCursor("");
                        int n6 = 0;
                        while (cursor6.hasNext()) {
                            int ch = cursor6.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            int code = codec.toCode(ch);
                            codes6[n6] = codec.fromCode((KeyTable.KEYS[n6 % KeyTable.KEYS.length] ^ seed6 + seed6 + n6) + code);
                            n6++;
                        }
                        vo = new String(codes6, 0, n6);
                        bundle.putString(vo, response.getAppver());
                        if(!TextUtils.isEmpty(response.getFlagMsg()))
                        {
                            short seed7 = (short) (RandomSource.value() ^ 0x186c);
                            int[] codes7 = new int["".length()];
                            CharCursor cursor7 = new CharCursor("");
                            int n7 = 0;
                            while (cursor7.hasNext()) {
                                int ch = cursor7.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes7[n7] = codec.fromCode(codec.toCode(ch) - (seed7 + seed7 + n7));
                                n7++;
                            }
                            vo = new String(codes7, 0, n7);
                            bundle.putString(vo, response.getFlagMsg());
                        }                   
                        sendMessage(response.getResultCode(), bundle);
                        break;                  

                    // Codes 999 and 2999 share one bundle: start date and time, end date and time,
                    // and the server message under messageKey.
                    case 999:
                    case 2999:
                        // The bundle and vo variables declared in case 17 are still in scope in
                        // later cases of the same switch but not initialized there, so they are
                        // assigned again instead of declared.
                        bundle = new Bundle();
                        short seed8 = (short) (SeedRegistry.value() ^ 0xffffa1a0);
                        short step8 = (short) (SeedRegistry.value() ^ 0xfffff4e6);
                        int[] codes8 = new int["".length()];
                        CharCursor cursor8 = new CharCursor("");
                        int n8 = 0;
                        while (cursor8.hasNext()) {
                            int ch = cursor8.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes8[n8] = codec.fromCode(codec.toCode(ch) - (seed8 + n8) + step8);
                            n8++;
                        }
                        vo = new String(codes8, 0, n8);
                        bundle.putString(vo, response.getStartDate());
                        short seed9 = (short) (SaltSource.value() ^ 0x983);
                        short step9 = (short) (SaltSource.value() ^ 0x2652);
                        int[] codes9 = new int["".length()];
                        CharCursor cursor9 = new CharCursor("");
                        int n9 = 0;
                        while (cursor9.hasNext()) {
                            int ch = cursor9.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes9[n9] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[n9 % KeyTable.KEYS.length] ^ n9 * step9 + seed9));
                            n9++;
                        }
                        vo = new String(codes9, 0, n9);
                        bundle.putString(vo, response.getStartTime());
                        short seed10 = (short) (SeedRegistry.value() ^ 0xffff9801);
                        short step10 = (short) (SeedRegistry.value() ^ 0xffffa97c);
                        int[] codes10 = new int["".length()];
                        CharCursor cursor10 = new CharCursor("");
                        int n10 = 0;
                        while (cursor10.hasNext()) {
                            int ch = cursor10.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes10[n10] = codec.fromCode(codec.toCode(ch) - (n10 * step10 ^ seed10));
                            n10++;
                        }
                        vo = new String(codes10, 0, n10);
                        bundle.putString(vo, response.getEndDate());
                        short seed11 = (short) (SeededRandom.value() ^ 0xffffa911);
                        int[] codes11 = new int["".length()];
                        CharCursor cursor11 = new CharCursor("");
                        int n11 = 0;
                        while (cursor11.hasNext()) {
                            int ch = cursor11.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes11[n11] = codec.fromCode(seed11 + n11 + codec.toCode(ch));
                            n11++;
                        }
                        vo = new String(codes11, 0, n11);
                        bundle.putString(vo, response.getEndTime());
                        bundle.putString(messageKey, response.getMsg());
                        int resultCode = response.getResultCode();
                        sendMessage(resultCode, bundle);
                        break;

                    // Any other code forwards the server's result message under messageKey, with
                    // the code itself as the message code.
                    default:
                        bundle = new Bundle();
                        bundle.putString(messageKey, response.getResultMsg());
                        sendMessage(response.getResultCode(), bundle);
                        break;
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    // Timeouts carry REQUEST_CARD_LIST under a built key with code 999999999;
                    // server errors become 999 and other failures 10000.
                    if (error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();
                        short seed = (short) (RandomSource.value() ^ 0x54ae);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes[n] = codec.fromCode(seed + seed + n + codec.toCode(ch));
                            n++;
                        }
                        String bundleKey = new String(codes, 0, n);
                        bundle.putInt(bundleKey, REQUEST_CARD_LIST);
                        sendMessage(999999999, bundle);
                    }
                    else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * Opens the card detail screen: reads the card from the given bundle, copies its firm code,
     * affiliate firm number, display firm code and bin number into extras under built keys, logs
     * each value, then starts a built action and finishes the host activity.
     */
    public void startCardDetailActivity(Bundle bundle) {
        Bundle extras = new Bundle();
        short seed = (short) (SaltSource.value() ^ 0xfde);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[n] = codec.fromCode(codec.toCode(ch) - (seed ^ n));
            n++;
        }
        String cardItem = new String(codes, 0, n);
        // The bundle must hold the card under the key built just above; a null card throws
        // NullPointerException at the first getter below.
        final CardModel card = bundle.getParcelable(cardItem);

        short seed1 = (short) (SeedRegistry.value() ^ 0xffffcdfa);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int n1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            codes1[n1] = codec.fromCode((KeyTable.KEYS[n1 % KeyTable.KEYS.length] ^ seed1 + seed1 + n1) + code);
            n1++;
        }
        String cardSeq = new String(codes1, 0, n1);
        short seed2 = (short) (SeedRegistry.value() ^ 0xfffff0f6);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int n2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes2[n2] = codec.fromCode(codec.toCode(ch) - (seed2 + seed2 + n2));
            n2++;
        }
        // The value under this key is built from a literal, not read from the card.
        extras.putString(cardSeq, new String(codes2, 0, n2));
        short seed3 = (short) (SeedRegistry.value() ^ 0xffff80de);
        short step3 = (short) (SeedRegistry.value() ^ 0xffff9a7a);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int n3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes3[n3] = codec.fromCode(seed3 + n3 + codec.toCode(ch) + step3);
            n3++;
        }
        String cardFirmCd = new String(codes3, 0, n3);
        extras.putString(cardFirmCd, card.getCardFirmCd());
        short seed4 = (short) (EntropySource.value() ^ 0xffffd38c);
        int[] codes4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int n4 = 0;
        while (cursor4.hasNext()) {
            int ch = cursor4.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes4[n4] = codec.fromCode(codec.toCode(ch) - (seed4 + seed4 + seed4 + n4));
            n4++;
        }
        String affiFirmNo = new String(codes4, 0, n4);
        extras.putString(affiFirmNo, card.getAffiFirmNo());
        short seed5 = (short) (SeededRandom.value() ^ 0xffff8249);
        int[] codes5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int n5 = 0;
        while (cursor5.hasNext()) {
            int ch = cursor5.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes5[n5] = codec.fromCode(seed5 + seed5 + n5 + codec.toCode(ch));
            n5++;
        }
        String dispFirmCd = new String(codes5, 0, n5);
        extras.putString(dispFirmCd, card.getDispFirmCd());
        short seed6 = (short) (SeedState.value() ^ 0xffffe929);
        short step6 = (short) (SeedState.value() ^ 0xffffa55a);
        int[] codes6 = new int["".length()];
        CharCursor cursor6 = new CharCursor("");
        int n6 = 0;
        while (cursor6.hasNext()) {
            int ch = cursor6.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes6[n6] = codec.fromCode((n6 * step6 ^ seed6) + codec.toCode(ch));
            n6++;
        }
        String cardBinNo = new String(codes6, 0, n6);
        extras.putString(cardBinNo, card.getCardBinNo());
        
        short seed7 = (short) (SeededRandom.value() ^ 0xffff8943);
        int[] codes7 = new int["".length()];
        CharCursor cursor7 = new CharCursor("");
        int n7 = 0;
        while (cursor7.hasNext()) {
            int ch = cursor7.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes7[n7] = codec.fromCode(seed7 + seed7 + seed7 + n7 + codec.toCode(ch));
            n7++;
        }
    	// The four debug lines each join a built label with one card field.
    	String logStr0 = new String(codes7, 0, n7) + card.getCardFirmCd();
    	Logger.logDebug(logStr0);
    	
        short seed8 = (short) (SeedState.value() ^ 0xffff8b86);
        short step8 = (short) (SeedState.value() ^ 0xfffffcdc);
        int[] codes8 = new int["".length()];
        CharCursor cursor8 = new CharCursor("");
        int n8 = 0;
        while (cursor8.hasNext()) {
            int ch = cursor8.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            codes8[n8] = codec.fromCode((KeyTable.KEYS[n8 % KeyTable.KEYS.length] ^ seed8 + seed8 + n8 * step8) + code);
            n8++;
        }
    	String logStr1 = new String(codes8, 0, n8) + card.getAffiFirmNo();
    	Logger.logDebug(logStr1);
    	
        short seed9 = (short) (SeededRandom.value() ^ 0xffffc209);
        int[] codes9 = new int["".length()];
        CharCursor cursor9 = new CharCursor("");
        int n9 = 0;
        while (cursor9.hasNext()) {
            int ch = cursor9.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes9[n9] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[n9 % KeyTable.KEYS.length] ^ seed9 + n9));
            n9++;
        }
    	String logStr2 = new String(codes9, 0, n9) + card.getDispFirmCd();
    	Logger.logDebug(logStr2);
    	
        short seed10 = (short) (HashSeed.value() ^ 0xffffab40);
        int[] codes10 = new int["".length()];
        CharCursor cursor10 = new CharCursor("");
        int n10 = 0;
        while (cursor10.hasNext()) {
            int ch = cursor10.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes10[n10] = codec.fromCode((seed10 ^ n10) + codec.toCode(ch));
            n10++;
        }
    	String logStr3 = new String(codes10, 0, n10) + card.getCardBinNo();
    	Logger.logDebug(logStr3);	

        short seed11 = (short) (SeedState.value() ^ 0xfffffe11);
        short step11 = (short) (SeedState.value() ^ 0xffffa436);
        int[] codes11 = new int["".length()];
        CharCursor cursor11 = new CharCursor("");
        int n11 = 0;
        while (cursor11.hasNext()) {
            int ch = cursor11.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes11[n11] = codec.fromCode(codec.toCode(ch) - (seed11 + n11) - step11);
            n11++;
        }
        // Action of the detail screen, built from SeedState; setPackage below keeps the intent
        // inside this app.
        String action = new String(codes11, 0, n11);

        Intent intent = new Intent(action);
        intent.putExtras(extras);
        intent.setPackage(getActivity().getPackageName());
        startActivity(intent);
        // The host activity finishes after starting the detail screen, with the same enter and
        // exit animations as the bottom button.
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Public read of the mode flag; setEditMode is the only method that changes it.
     */
    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Keeps the flag and the right button text in step: edit mode shows the complete label and
     * normal mode shows the edit label.
     */
    private void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
        if (isEditMode) {
            setRightBtnText(R.string.management_card_complete);
        } else {
            setRightBtnText(R.string.management_card_edit);
        }
    }

    /**
     * Toggles edit mode. Leaving it compares only the card order with the snapshot: an empty
     * current order shows the edited toast and reloads the list, any other change posts a change
     * request. The adapter is refreshed afterwards in both directions so the rows redraw for the
     * new mode.
     */
    @Override
    protected void onClickRightButton() {
        if (isEditMode) {
            // Nicknames are not compared here, unlike onClickLeftButton and the bottom button,
            // which check both the order and the nicknames.
            if(!getSortedSeqSnapshot().equals(buildCardSeqOrder())) {
                if(this.buildCardSeqOrder().equals("")) {
                    SSGToast.showResourceToast(getActivity(), R.string.management_card_dlg_msg_edited, 0);
                    sendMessage(REQUEST_CARD_LIST);
                } else {
                    sendMessage(REQUEST_CHANGE_ORDER);
                }
            }
            setEditMode(false);
        } else {
            setEditMode(true);
        }
        // Runs after every toggle, so rows are redrawn for the new mode even when nothing was
        // saved.
        mCardAdapter.notifyDataSetChanged();
    }

    /**
     * Before the normal back action, logs the old and new nicknames, and if the order or any
     * nickname changed, raises WalletActivity's page-init flag and posts a change request;
     * super.onClickLeftButton runs either way.
     */
    @Override
    public void onClickLeftButton() {    	
        short seed = (short) (SeedRegistry.value() ^ 0xffff8508);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[n] = codec.fromCode(codec.toCode(ch) - (seed + seed + n));
            n++;
        }
        String beforeLabel = new String(codes, 0, n);
        String nickNameBefore = getNickNameSnapshot();
        Logger.logDebug(beforeLabel + nickNameBefore);
        
        short seed1 = (short) (HashSeed.value() ^ 0xffff8215);
        short step1 = (short) (HashSeed.value() ^ 0xffffefdd);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int n1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes1[n1] = codec.fromCode(seed1 + n1 + codec.toCode(ch) + step1);
            n1++;
        }
        String afterLabel = new String(codes1, 0, n1);
        String nickNameAfter = buildNickNameList();
        Logger.logDebug(afterLabel + nickNameAfter);
        
        if(!getSortedSeqSnapshot().equals(buildCardSeqOrder()) || !getNickNameSnapshot().equals(buildNickNameList())) {
	        // A static field on WalletActivity, set before the change request is posted and left
	        // set after it.
	        WalletActivity.middlePanelPageInit = true;
	        sendMessage(REQUEST_CHANGE_ORDER);
		}
        super.onClickLeftButton();
    }

    /**
     * A row tap only writes a debug line; opening the detail screen goes through
     * startCardDetailActivity instead.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        short seed = (short) (NoiseSource.value() ^ 0x733e);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[n] = codec.fromCode(seed + seed + n + codec.toCode(ch));
            n++;
        }
        Logger.logDebug(new String(codes, 0, n));
    }

    /**
     * Called when a drag ends: moves the card from one adapter position to the other and logs
     * every row's sequence and nickname. With cards A, B, C and drop(0, 2), removing A leaves B, C
     * and inserting at 2 gives B, C, A. Sort-key fields are left unchanged; the new order reaches
     * the server only through buildCardSeqOrder.
     */
    @Override
    public void drop(int from, int to) {
        short seed = (short) (SeededRandom.value() ^ 0xffffa7ed);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[n] = codec.fromCode(codec.toCode(ch) - (seed + n));
            n++;
        }
        String fromLabel = new String(codes, 0, n);
        Logger.logDebug(fromLabel+from);
        short seed1 = (short) (SeedRegistry.value() ^ 0xfffff7d5);
        short step1 = (short) (SeedRegistry.value() ^ 0xfffff617);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int n1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes1[n1] = codec.fromCode(codec.toCode(ch) - (seed1 + n1) + step1);
            n1++;
        }
        String toLabel = new String(codes1, 0, n1);
        Logger.logDebug(toLabel+to);
        // Dropping a row back in its own place changes nothing and logs nothing more.
        if (from != to) {
            CardModel item = (CardModel)mCardAdapter.getItem(from);
            short seed2 = (short) (EntropySource.value() ^ 0xffffc429);
            short step2 = (short) (EntropySource.value() ^ 0xffff8fc9);
            int[] codes2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int n2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes2[n2] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[n2 % KeyTable.KEYS.length] ^ n2 * step2 + seed2));
                n2++;
            }
            String nameLabel = new String(codes2, 0, n2);
            Logger.logDebug(nameLabel + item.getMemCardNm());
            // Removing before inserting means the target index refers to the list without the
            // moved card, which is the position the user dropped it in.
            mCardAdapter.remove(item);
            mCardAdapter.insert(item, to);
            int count = mCardAdapter.getCount();
            // The debug loop rebuilds its labels and separator on every pass from EntropySource
            // and RandomSource.
            for(int i=0; i<count; i++) {
                CardModel card = (CardModel)mCardAdapter.getItem(i);
                short seed3 = (short) (EntropySource.value() ^ 0xfffff5bc);
                short step3 = (short) (EntropySource.value() ^ 0xffff8556);
                int[] codes3 = new int["".length()];
                CharCursor cursor3 = new CharCursor("");
                int n3 = 0;
                while (cursor3.hasNext()) {
                    int ch = cursor3.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes3[n3] = codec.fromCode(codec.toCode(ch) - (n3 * step3 ^ seed3));
                    n3++;
                }
                String indexLabel = new String(codes3, 0, n3);
                short seed4 = (short) (EntropySource.value() ^ 0xfffff67e);
                int[] codes4 = new int["".length()];
                CharCursor cursor4 = new CharCursor("");
                int n4 = 0;
                while (cursor4.hasNext()) {
                    int ch = cursor4.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes4[n4] = codec.fromCode(seed4 + n4 + codec.toCode(ch));
                    n4++;
                }
                String separator = new String(codes4, 0, n4);
                Logger.logDebug(indexLabel+i+separator+card.getCardSeq());
                short seed5 = (short) (RandomSource.value() ^ 0x3afd);
                short step5 = (short) (RandomSource.value() ^ 0x69d0);
                int[] codes5 = new int["".length()];
                CharCursor cursor5 = new CharCursor("");
                int n5 = 0;
                while (cursor5.hasNext()) {
                    int ch = cursor5.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes5[n5] = codec.fromCode(seed5 + n5 + codec.toCode(ch) - step5);
                    n5++;
                }
                String nameIndexLabel = new String(codes5, 0, n5);
                Logger.logDebug(nameIndexLabel+i+separator+card.getMemCardNm());
            }
        }
    }

    /**
     * Removes the card from the adapter only; no server call and no change to the local store
     * happen here. initViews turns remove-by-gesture off on the controller.
     */
    @Override
    public void remove(int which) {
        CardModel item = (CardModel)mCardAdapter.getItem(which);        
        mCardAdapter.remove(item);
    }

    /**
     * Entry point for starting a delete; the bundle must hold the card under the key
     * onHandleMessage reads for REQUEST_DELETE_CARD.
     */
    public void sendDeleteCardMessage(Bundle bundle) {
        sendMessage(REQUEST_DELETE_CARD, bundle);
    }

    /**
     * Safe to call before onCreateView: with no banner panel yet, nothing happens.
     */
    public void pauseBanners() {
        if (mBannerPanel != null) {
            mBannerPanel.stopAutoScroll();
        }
    }

    /**
     * Restarts banner auto scroll; does nothing while the panel is still null.
     */
    public void resumeBanners() {
        if (mBannerPanel != null) {
            mBannerPanel.startAutoScroll();
        }
    }
    
    /**
     * Handles only request code 11. If the first permission was granted and a stored preference
     * equals a built value, it opens a menu screen with flag 260 and finishes; otherwise it calls
     * replaceNextPageCommitLoss with 50009, and a denial calls it with 50003.
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 11) {
            // An empty result array, which Android can deliver when the request is cancelled, is
            // treated like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                short seed = (short) (RandomSource.value() ^ 0x9e5);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.toCode(ch);
                    codes[n] = codec.fromCode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n) + code);
                    n++;
                }
                String marketUrl = new String(codes, 0, n);
                short seed1 = (short) (NoiseSource.value() ^ 0xada);
                // The default used when the preference is missing comes from a one-character
                // literal; with index 0 its code is lowered by twice seed1.
                int[] codes1 = new int["\t".length()];
                CharCursor cursor1 = new CharCursor("\t");
                int n1 = 0;
                while (cursor1.hasNext()) {
                    int ch = cursor1.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes1[n1] = codec.fromCode(codec.toCode(ch) - (seed1 + seed1 + n1));
                    n1++;
                }
                String storedValue = mPreferences.getString(marketUrl, new String(codes1, 0, n1));
                short seed2 = (short) (SeedState.value() ^ 0xfffff607);
                short step2 = (short) (SeedState.value() ^ 0xffff941c);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int n2 = 0;
                while (cursor2.hasNext()) {
                    int ch = cursor2.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes2[n2] = codec.fromCode(seed2 + n2 + codec.toCode(ch) + step2);
                    n2++;
                }
                if (new String(codes2, 0, n2).equals(storedValue)) {
                    short seed3 = (short) (EntropySource.value() ^ 0xfffffa99);
                    int[] codes3 = new int["".length()];
                    CharCursor cursor3 = new CharCursor("");
                    int n3 = 0;
                    while (cursor3.hasNext()) {
                        int ch = cursor3.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes3[n3] = codec.fromCode(codec.toCode(ch) - (seed3 + seed3 + seed3 + n3));
                        n3++;
                    }
                    String action = new String(codes3, 0, n3);
                    Intent intent = new Intent(action);
                    Bundle bundle = new Bundle();
                    short seed4 = (short) (SeededRandom.value() ^ 0xffff96ee);
                    int[] codes4 = new int["".length()];
                    CharCursor cursor4 = new CharCursor("");
                    int n4 = 0;
                    while (cursor4.hasNext()) {
                        int ch = cursor4.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes4[n4] = codec.fromCode(seed4 + seed4 + n4 + codec.toCode(ch));
                        n4++;
                    }
                    // Flag 260, a built URL, two empty extras and a built title follow the same
                    // layout as the web-menu banner targets.
                    bundle.putInt(new String(codes4, 0, n4), 260);
                    short seed5 = (short) (NoiseSource.value() ^ 0x5a8f);
                    short step5 = (short) (NoiseSource.value() ^ 0x147f);
                    int[] codes5 = new int["".length()];
                    CharCursor cursor5 = new CharCursor("");
                    int n5 = 0;
                    while (cursor5.hasNext()) {
                        int ch = cursor5.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes5[n5] = codec.fromCode((n5 * step5 ^ seed5) + codec.toCode(ch));
                        n5++;
                    }
                    String urlKey = new String(codes5, 0, n5);
                    short seed6 = (short) (SaltSource.value() ^ 0x211a);
                    int[] codes6 = new int["".length()];
                    CharCursor cursor6 = new CharCursor("");
                    int n6 = 0;
                    while (cursor6.hasNext()) {
                        int ch = cursor6.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes6[n6] = codec.fromCode(seed6 + seed6 + seed6 + n6 + codec.toCode(ch));
                        n6++;
                    }
                    bundle.putString(urlKey, new String(codes6, 0, n6));
                    short seed7 = (short) (SeededRandom.value() ^ 0xffff8338);
                    short step7 = (short) (SeededRandom.value() ^ 0xffffee19);
                    int[] codes7 = new int["".length()];
                    CharCursor cursor7 = new CharCursor("");
                    int n7 = 0;
                    while (cursor7.hasNext()) {
                        int ch = cursor7.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int code = codec.toCode(ch);
                        codes7[n7] = codec.fromCode((KeyTable.KEYS[n7 % KeyTable.KEYS.length] ^ seed7 + seed7 + n7 * step7) + code);
                        n7++;
                    }
                    bundle.putString(new String(codes7, 0, n7), "");
                    short seed8 = (short) (NoiseSource.value() ^ 0x2385);
                    int[] codes8 = new int["".length()];
                    CharCursor cursor8 = new CharCursor("");
                    int n8 = 0;
                    while (cursor8.hasNext()) {
                        int ch = cursor8.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes8[n8] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[n8 % KeyTable.KEYS.length] ^ seed8 + n8));
                        n8++;
                    }
                    bundle.putString(new String(codes8, 0, n8), "");
                    short seed9 = (short) (SaltSource.value() ^ 0x83f);
                    int[] codes9 = new int["".length()];
                    CharCursor cursor9 = new CharCursor("");
                    int n9 = 0;
                    while (cursor9.hasNext()) {
                        int ch = cursor9.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes9[n9] = codec.fromCode((seed9 ^ n9) + codec.toCode(ch));
                        n9++;
                    }
                    String titleKey = new String(codes9, 0, n9);
                    short seed10 = (short) (RandomSource.value() ^ 0xdf1);
                    short step10 = (short) (RandomSource.value() ^ 0x59d4);
                    int[] codes10 = new int["".length()];
                    CharCursor cursor10 = new CharCursor("");
                    int n10 = 0;
                    while (cursor10.hasNext()) {
                        int ch = cursor10.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes10[n10] = codec.fromCode(codec.toCode(ch) - (seed10 + n10) - step10);
                        n10++;
                    }
                    bundle.putString(titleKey, new String(codes10, 0, n10));
		            intent.putExtras(bundle);
		            intent.setPackage(getActivity().getPackageName());
		            // Started for a result with request code 65, then finish is called on this
		            // screen.
		            startActivityForResult(intent, 65);
		            finish();
            	} else {
                    replaceNextPageCommitLoss(50009, null);
                }
            } else {
                replaceNextPageCommitLoss(50003, null);
            }
        }
    }
}
