/*
 * Lets the user search the device contacts, shows them without repeated names, and on a tap or the
 * bottom button starts an activity in this app's package with extras that describe the choice.
 * Each edit in the search box restarts loader 1. Its CursorLoader queries either the full contacts
 * URI or a filter URI built from the query text. onLoadFinished copies the rows into a
 * MatrixCursor, skipping names already seen, and swaps it into ContactsAdapter. The returnType
 * field decides which mode value is sent onward and how the left header button leaves the screen;
 * the constructor, onCreateView and onActivityCreated set it in turn. Every string key, action,
 * tag and pattern is produced at run time by one pattern: walk a literal with CharCursor, shift
 * each value through CharCodec by an amount built from a seed source, and join the results into a
 * String.
 */
package com.minolio.serviceapp.android.egiftcertificate.contacts;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.WebViewActivity;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.WebViewFragment;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.NoiseSource;
import app.integrity.RandomSource;
import integrity.SaltSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedTable;
import app.integrity.SeededRandom;

/**
 * Serves as its own loader callbacks, search-box text watcher, click listener for the clear and
 * bottom buttons, and item-click listener for the list, so initViews registers this one instance
 * with each of those views.
 */
public class ContactsFragment extends SSGFragment
        implements LoaderManager.LoaderCallbacks<Cursor>, TextWatcher, View.OnClickListener,
        AdapterView.OnItemClickListener {
    EditText mEditSearches;
    TextView mEmptyView;
    ImageView mButtonClear;
    ListView mListContacts;
    Button mBtnBottom;
    /**
     * Found by a decoded tag in onActivityCreated; it stays null when the activity's fragment
     * manager holds no fragment with that tag.
     */
    WebViewFragment fragment;
    TextView mSubTitle;
    ContactsAdapter mAdapter;
    TextView mGiftInfo;
    /**
     * Compared against decoded strings in onClickLeftButton, onClick and onItemClick. It is
     * written by the constructor, then onCreateView, then onActivityCreated, so the last lifecycle
     * step that sets it wins.
     */
    private String returnType;
    /**
     * Read from the fragment arguments under a decoded key in onActivityCreated, and stays null
     * when the fragment has no arguments.
     */
    String callback;

    public ContactsFragment() {
        // Decodes the default return type.
        short seed = (short) (SeedState.seed() ^ 0xffffc932);
        // The array is sized to the literal's length and length counts the slots actually written,
        // so the String below uses only the decoded values.
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            // CharCodec.of picks a codec for each value; decode turns it into a number, the shift
            // is subtracted, and the same codec's encode turns the result back.
            chars[length] = codec.encode(codec.decode(code) - (seed + seed + length));
            length++;
        }
        returnType = new String(chars, 0, length);
    }

    /**
     * Binds the inflated layout's views and registers listeners, so it must run after inflation.
     * It looks up mSubTitle again by the same id that onCreateView already used.
     */
    private void initViews(View view) {
        setHeader(R.string.contact_title, view);
        mSubTitle = (TextView) view.findViewById(R.id.tv_subtitle);

        mEditSearches = (EditText) view.findViewById(R.id.et_searches);
        mEditSearches.addTextChangedListener(this);
        mButtonClear = (ImageView) view.findViewById(R.id.btn_clear_seaches);
        mButtonClear.setOnClickListener(this);
        // This view is attached as the list's empty view, so ListView shows it while the adapter
        // has no rows; beforeTextChanged switches its text.
        mEmptyView = (TextView) view.findViewById(android.R.id.empty);
        // The adapter starts without data; rows reach it only through swapCursor in onLoadFinished
        // and onLoaderReset.
        mAdapter = new ContactsAdapter(getActivity());
        mListContacts = (ListView) view.findViewById(R.id.lv_contacts);
        mListContacts.setOnItemClickListener(this);
        mListContacts.setEmptyView(mEmptyView);
        mListContacts.setAdapter(mAdapter);

        mBtnBottom = (Button) view.findViewById(R.id.btn_complate);
        mBtnBottom.setOnClickListener(this);
    }

    /**
     * Hides the keyboard, then compares returnType with a decoded type string. On a match it
     * closes every activity listed in Utils.activityList when the host is WebViewActivity, and
     * starts an in-package activity with a decoded action and an int extra of 5. Any other
     * returnType just finishes with the enter and exit animations.
     */
    @Override
    protected void onClickLeftButton() {
        Utils.hideKeyboard(getActivity());
        // Both seed and step come from SeedTable. Because + and * bind tighter than ^, the shift
        // at position n is KEYS[n % KEYS.length] ^ (n * step + seed), so the key table repeats
        // once n passes its length.
        short typeSeed = (short) (SeedTable.seed() ^ 0xffffa3ca);
        short typeStep = (short) (SeedTable.seed() ^ 0xffff8e43);
        int[] typeChars = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int code = typeCursor.next();
            CharCodec codec = CharCodec.of(code);
            typeChars[typeLength] = codec.encode(codec.decode(code)
                    - (KeyTable.KEYS[typeLength % KeyTable.KEYS.length] ^ typeLength * typeStep + typeSeed));
            typeLength++;
        }
        if (returnType.equals(new String(typeChars, 0, typeLength))) {
            if (getActivity() instanceof WebViewActivity) {

                // Walks from the end so that removing entry i never moves an entry that has not
                // been visited yet; each activity is finished before it leaves the list.
                for (int i = Utils.activityList.size() - 1; i >= 0; i--) {
                    Utils.activityList.get(i).finish();
                    Utils.activityList.remove(Utils.activityList.get(i));
                }
            }
            Bundle bundle = new Bundle();
            // Since * binds tighter than ^, the shift subtracted at position n is (n * keyStep) ^
            // keySeed.
            short keySeed = (short) (SeedState.seed() ^ 0xffffb1fb);
            short keyStep = (short) (SeedState.seed() ^ 0xfffff2ba);
            int[] keyChars = new int["".length()];
            CharCursor keyCursor = new CharCursor("");
            int keyLength = 0;
            while (keyCursor.hasNext()) {
                int code = keyCursor.next();
                CharCodec codec = CharCodec.of(code);
                keyChars[keyLength] = codec.encode(codec.decode(code) - (keyLength * keyStep ^ keySeed));
                keyLength++;
            }
            // The decoded key carries the fixed value 5 to the activity started below.
            bundle.putInt(new String(keyChars, 0, keyLength), 5);
            short actionSeed = (short) (RandomSource.seed() ^ 0x30af);
            int[] actionChars = new int[""
                    .length()];
            CharCursor actionCursor = new CharCursor("");
            int actionLength = 0;
            while (actionCursor.hasNext()) {
                int code = actionCursor.next();
                CharCodec codec = CharCodec.of(code);
                // This decoder adds seed + n to each value instead of subtracting a shift.
                actionChars[actionLength] = codec.encode(actionSeed + actionLength + codec.decode(code));
                actionLength++;
            }
            final Intent intent = new Intent(new String(actionChars, 0, actionLength));
            intent.putExtras(bundle);
            // Limiting the implicit action to this app's package stops it from resolving to an
            // activity in another app.
            intent.setPackage(getActivity().getPackageName());
            getActivity().startActivity(intent);

        } else {
            finish();
            // The transition override follows finish so the closing uses R.anim.enter and
            // R.anim.exit.
            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }

    /**
     * count is the number of characters about to be replaced, so the message reflects the edit,
     * not the result. Typing a character passes count 0 and shows the plain empty text; a
     * backspace passes count 1 and shows the no-result text.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (count != 0) {
            mEmptyView.setText(R.string.contact_no_result);
        } else {
            mEmptyView.setText(R.string.contact_empty);
        }
    }

    /**
     * Nothing is done here; the reload happens once per edit in afterTextChanged.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int s, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The clear button shows only while the box holds text, so an empty box offers nothing to
        // clear.
        if (editable.length() != 0) {
            mButtonClear.setVisibility(View.VISIBLE);
        } else {
            mButtonClear.setVisibility(View.GONE);
        }
        // restartLoader drops the earlier load for id 1 and calls onCreateLoader again, which
        // rereads mEditSearches. Each edit therefore runs a fresh query.
        getLoaderManager().restartLoader(1, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only loader id 1 is built; any other id returns null.
        if (id == 1) {
            final String tempFilter = mEditSearches.getText().toString();
            // An empty box queries every contact. Otherwise the Uri.encode'd text is appended to
            // FILTER_URI as one path segment, so "ab c" becomes "ab%20c".
            Uri uri = TextUtils.isEmpty(tempFilter) ? ContactsQuery.CONTENT_URI : Uri.withAppendedPath(
                    ContactsQuery.FILTER_URI, Uri.encode(tempFilter));
            // The sort order and selection are decoded on every load rather than kept in fields.
            // The sort shift at position n is seed + n - offset, and both values come from
            // SaltSource.
            short sortSeed = (short) (SaltSource.seed() ^ 0xffff8e3a);
            short sortOffset = (short) (SaltSource.seed() ^ 0xffffffe6);
            int[] sortChars = new int["".length()];
            CharCursor sortCursor = new CharCursor("");
            int sortLength = 0;
            while (sortCursor.hasNext()) {
                int code = sortCursor.next();
                CharCodec codec = CharCodec.of(code);
                sortChars[sortLength] = codec.encode(sortSeed + sortLength + codec.decode(code) - sortOffset);
                sortLength++;
            }
            String sortOrder = new String(sortChars, 0, sortLength);
            short selectionSeed = (short) (SeedRegistry.seed() ^ 0xffffc6f2);
            int[] selectionChars = new int[""
                    .length()];
            CharCursor selectionCursor = new CharCursor("");
            int selectionLength = 0;
            while (selectionCursor.hasNext()) {
                int code = selectionCursor.next();
                CharCodec codec = CharCodec.of(code);
                // The selection's shift at position n is selectionSeed ^ n, subtracted from each
                // value.
                selectionChars[selectionLength] = codec.encode(codec.decode(code) - (selectionSeed ^ selectionLength));
                selectionLength++;
            }
            String selection = new String(selectionChars, 0, selectionLength);
            // No selection arguments are passed, so the decoded selection string is used as it
            // stands.
            return new CursorLoader(getActivity(),
                    uri,
                    ContactsQuery.PROJECTION,
                    selection,
                    null,
                    sortOrder);
        }

        return null;
    }

    /**
     * Copies the loaded rows into a MatrixCursor with the same projection. For each cleaned name
     * it keeps only the first row.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == 1) {
            final MatrixCursor matrixCursor = new MatrixCursor(ContactsQuery.PROJECTION);
            // An empty result skips the loop, and the adapter receives a MatrixCursor with no
            // rows.
            if (cursor.moveToFirst()) {
                List<String> nameObjects = new ArrayList<String>();
                do {
                    // The pattern is decoded again for every row; (seed ^ n) is added to each
                    // value.
                    short patternSeed = (short) (SeedRegistry.seed() ^ 0xfffff740);
                    int[] patternChars = new int["".length()];
                    CharCursor patternCursor = new CharCursor("");
                    int patternLength = 0;
                    while (patternCursor.hasNext()) {
                        int code = patternCursor.next();
                        CharCodec codec = CharCodec.of(code);
                        patternChars[patternLength] = codec.encode((patternSeed ^ patternLength) + codec.decode(code));
                        patternLength++;
                    }
                    // replaceAll treats the decoded string as a regular expression and strips
                    // every match from the name in column 1. Names that differ only in the
                    // stripped parts then compare as equal.
                    String nameIntergrity = cursor.getString(1).replaceAll(new String(patternChars, 0, patternLength), "");
                    // The first row is always kept. It also gives nameObjects its first entry, so
                    // the loop below always has a name to compare against.
                    if (cursor.isFirst()) {
                        matrixCursor.addRow(new Object[]{cursor.getString(0), nameIntergrity, cursor.getString(2), cursor.getString(3), cursor.getString(4)});
                        nameObjects.add(nameIntergrity);
                    } else {
                        // Only add a row once its cleaned name has been checked against every name already added.
                        for (int i = 0; i < nameObjects.size(); i++) {
                            // A row is added only when the scan reaches the last stored name with
                            // no match, and any match stops the scan. With stored [A, B], a new C
                            // passes i=0 and is added at i=1, while a new A stops at i=0. Adding
                            // grows nameObjects, so the next pass compares against the name just
                            // added, matches it, and ends the loop.
                            if (!nameIntergrity.equals(nameObjects.get(i))) {
                                if (i == nameObjects.size() - 1) {
                                    matrixCursor.addRow(new Object[]{cursor.getString(0), nameIntergrity, cursor.getString(2), cursor.getString(3), cursor.getString(4)});
                                    nameObjects.add(nameIntergrity);
                                }
                            } else {
                                break;
                            }
                        }
                    }

                } while (cursor.moveToNext());
            }
            // The adapter receives the copied cursor, never the loader's own cursor.
            mAdapter.swapCursor(matrixCursor);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (loader.getId() == 1) {
            mAdapter.swapCursor(null);
        }

    }

    /**
     * Runs after onCreateView. When arguments exist, the returnType read here replaces the one
     * onCreateView took from the activity intent. If the arguments lack the key, the decoded
     * default replaces it instead.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialImageLoader();
        // The loader starts only here, after the views exist, because onCreateLoader reads
        // mEditSearches. initLoader reuses an existing loader with id 1.
        getLoaderManager().initLoader(1, null, this);
        FragmentManager fm = getActivity().getSupportFragmentManager();

        short tagSeed = (short) (RandomSource.seed() ^ 0x710d);
        short tagOffset = (short) (RandomSource.seed() ^ 0x1c52);
        int[] tagChars = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int code = tagCursor.next();
            CharCodec codec = CharCodec.of(code);
            // The tag's shift at position n is seed + n + offset, added to each value; both parts
            // come from RandomSource.
            tagChars[tagLength] = codec.encode(tagSeed + tagLength + codec.decode(code) + tagOffset);
            tagLength++;
        }
        // The cast fails only when a fragment with that tag exists but is not a WebViewFragment.
        fragment = (WebViewFragment) fm.findFragmentByTag(new String(tagChars, 0, tagLength));
        if (getArguments() != null) {
            short callbackSeed = (short) (SeedSource.seed() ^ 0xffffe56d);
            int[] callbackChars = new int["".length()];
            CharCursor callbackCursor = new CharCursor("");
            int callbackLength = 0;
            while (callbackCursor.hasNext()) {
                int code = callbackCursor.next();
                CharCodec codec = CharCodec.of(code);
                // The amount subtracted at position n is three times the seed plus n.
                callbackChars[callbackLength] = codec.encode(codec.decode(code)
                        - (callbackSeed + callbackSeed + callbackSeed + callbackLength));
                callbackLength++;
            }
            callback = getArguments().getString(new String(callbackChars, 0, callbackLength));
            short keySeed = (short) (SeedRegistry.seed() ^ 0xffffeb24);
            int[] keyChars = new int["".length()];
            CharCursor keyCursor = new CharCursor("");
            int keyLength = 0;
            while (keyCursor.hasNext()) {
                int code = keyCursor.next();
                CharCodec codec = CharCodec.of(code);
                // The amount added at position n is twice the seed plus n.
                keyChars[keyLength] = codec.encode(keySeed + keySeed + keyLength + codec.decode(code));
                keyLength++;
            }
            String returnTypeKey = new String(keyChars, 0, keyLength);
            short defaultSeed = (short) (SeedRegistry.seed() ^ 0xffffd8c1);
            short defaultStep = (short) (SeedRegistry.seed() ^ 0xffffc664);
            int[] defaultChars = new int["".length()];
            CharCursor defaultCursor = new CharCursor("");
            int defaultLength = 0;
            while (defaultCursor.hasNext()) {
                int code = defaultCursor.next();
                CharCodec codec = CharCodec.of(code);
                // The amount added at position n is (n * step) ^ seed.
                defaultChars[defaultLength] = codec.encode((defaultLength * defaultStep ^ defaultSeed) + codec.decode(code));
                defaultLength++;
            }
            returnType = getArguments().getString(returnTypeKey, new String(defaultChars, 0, defaultLength));
        }
    }

    /**
     * Sets returnType to a decoded default, then takes the intent's value when the intent has
     * extras. It then inflates fragment_contacts, wires the info link and the keyboard listener,
     * and binds the rest through initViews.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // getExtras returns null when the intent carries no extras, which is why the lookup below
        // checks the bundle first.
        Bundle bundle = getActivity().getIntent().getExtras();
        short defaultSeed = (short) (NoiseSource.seed() ^ 0x1db2);
        int[] defaultChars = new int["".length()];
        CharCursor defaultCursor = new CharCursor("");
        int defaultLength = 0;
        while (defaultCursor.hasNext()) {
            int code = defaultCursor.next();
            CharCodec codec = CharCodec.of(code);
            int decoded = codec.decode(code);
            defaultChars[defaultLength] = codec.encode(
                    (KeyTable.KEYS[defaultLength % KeyTable.KEYS.length] ^ defaultSeed + defaultSeed + defaultLength) + decoded);
            defaultLength++;
        }
        String defaultType = new String(defaultChars, 0, defaultLength);
        returnType = defaultType;
        if (bundle != null) {
            short keySeed = (short) (RandomSource.seed() ^ 0x1621);
            int[] keyChars = new int["".length()];
            CharCursor keyCursor = new CharCursor("");
            int keyLength = 0;
            while (keyCursor.hasNext()) {
                int code = keyCursor.next();
                CharCodec codec = CharCodec.of(code);
                // The amount subtracted at position n is twice the seed plus n.
                keyChars[keyLength] = codec.encode(codec.decode(code) - (keySeed + keySeed + keyLength));
                keyLength++;
            }
            // When the intent's extras lack this key, the decoded default stays in place.
            returnType = bundle.getString(new String(keyChars, 0, keyLength), defaultType);
        }
        final View rootView = inflater.inflate(R.layout.fragment_contacts, container, false);
        // Returning true consumes every touch on the root, so touches on its empty areas are not
        // passed to views behind this fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mSubTitle = (TextView) rootView.findViewById(R.id.tv_subtitle);

        mGiftInfo = (TextView) rootView.findViewById(R.id.gift_information);
        // The underline makes the label read as a link. Tapping it opens an info dialog whose only
        // button dismisses it.
        mGiftInfo.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        mGiftInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SSGAlertDialog.Builder(getActivity())
                        .setTitle(R.string.contact_info)
                        .setMessage(R.string.contact_info_content)
                        .setPositiveButton(R.string.tvshop_no_match_btn2, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Hide the subtitle while the soft keyboard covers part of the screen.
                final Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                // heightDiff is the part of the root below the visible frame's bottom, and it
                // counts as the keyboard only above 15% of the root height. With a 2000 px root, a
                // 400 px gap (over 300) hides the subtitle, while a 100 px gap keeps it visible.
                final int heightDiff = rootView.getRootView().getHeight() - r.bottom;

                if (heightDiff > 0.15 * rootView.getRootView().getHeight()) {
                    mSubTitle.setVisibility(View.GONE);
                } else {
                    mSubTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        // initViews runs last, once the root and the listeners above are in place.
        initViews(rootView);
        return rootView;
    }

    /**
     * The clear button empties the search box, and afterTextChanged then reloads the full list.
     * The bottom button starts an in-package activity with a decoded action, an int extra of 83,
     * two empty-string extras and a mode extra, then finishes the host activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear_seaches:
                mEditSearches.setText("");
                break;
            case R.id.btn_complate:
                short actionSeed = (short) (SeededRandom.seed() ^ 0x35a4);
                int[] actionChars = new int[""
                        .length()];
                CharCursor actionCursor = new CharCursor("");
                int actionLength = 0;
                while (actionCursor.hasNext()) {
                    int code = actionCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    // The amount added at position n is three times the seed plus n.
                    actionChars[actionLength] = codec.encode(actionSeed + actionSeed + actionSeed + actionLength + codec.decode(code));
                    actionLength++;
                }
                String action = new String(actionChars, 0, actionLength);
                Intent intent = new Intent(action);
                short codeSeed = (short) (SeedSource.seed() ^ 0xffffa2ae);
                short codeStep = (short) (SeedSource.seed() ^ 0xffff9c17);
                int[] codeChars = new int["".length()];
                CharCursor codeCursor = new CharCursor("");
                int codeLength = 0;
                while (codeCursor.hasNext()) {
                    int code = codeCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    int decoded = codec.decode(code);
                    codeChars[codeLength] = codec.encode(
                            (KeyTable.KEYS[codeLength % KeyTable.KEYS.length] ^ codeSeed + codeSeed + codeLength * codeStep) + decoded);
                    codeLength++;
                }
                intent.putExtra(new String(codeChars, 0, codeLength), 83);
                short firstTextSeed = (short) (SeedTable.seed() ^ 0xffffabc6);
                int[] firstTextChars = new int["".length()];
                CharCursor firstTextCursor = new CharCursor("");
                int firstTextLength = 0;
                while (firstTextCursor.hasNext()) {
                    int code = firstTextCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    // The amount subtracted at position n is KEYS[n % KEYS.length] ^ (seed + n).
                    firstTextChars[firstTextLength] = codec.encode(codec.decode(code)
                            - (KeyTable.KEYS[firstTextLength % KeyTable.KEYS.length] ^ firstTextSeed + firstTextLength));
                    firstTextLength++;
                }
                intent.putExtra(new String(firstTextChars, 0, firstTextLength), "");
                short secondTextSeed = (short) (RandomSource.seed() ^ 0x2495);
                int[] secondTextChars = new int["".length()];
                CharCursor secondTextCursor = new CharCursor("");
                int secondTextLength = 0;
                while (secondTextCursor.hasNext()) {
                    int code = secondTextCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    // The amount added at position n is seed ^ n.
                    secondTextChars[secondTextLength] = codec.encode((secondTextSeed ^ secondTextLength) + codec.decode(code));
                    secondTextLength++;
                }
                intent.putExtra(new String(secondTextChars, 0, secondTextLength), "");
                short firstTypeSeed = (short) (SeedRegistry.seed() ^ 0xffffffc5);
                short firstTypeOffset = (short) (SeedRegistry.seed() ^ 0xfffff8a4);
                int[] firstTypeChars = new int["".length()];
                CharCursor firstTypeCursor = new CharCursor("");
                int firstTypeLength = 0;
                while (firstTypeCursor.hasNext()) {
                    int code = firstTypeCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    // Both the per-position term (seed + n) and the offset are subtracted, and
                    // both come from SeedRegistry.
                    firstTypeChars[firstTypeLength] = codec.encode(codec.decode(code) - (firstTypeSeed + firstTypeLength) - firstTypeOffset);
                    firstTypeLength++;
                }
                // Mode 1 goes out only when returnType matches this first decoded type; every
                // other returnType leads to mode 2 below.
                boolean isFirstType = returnType.equals(new String(firstTypeChars, 0, firstTypeLength));
                short modeSeed = (short) (SeedTable.seed() ^ 0xffffde44);
                int[] modeChars = new int["".length()];
                CharCursor modeCursor = new CharCursor("");
                int modeLength = 0;
                while (modeCursor.hasNext()) {
                    int code = modeCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    modeChars[modeLength] = codec.encode(codec.decode(code) - (modeSeed + modeLength));
                    modeLength++;
                }
                String modeKey = new String(modeChars, 0, modeLength);
                if (isFirstType) {
                    intent.putExtra(modeKey, 1);
                } else {
                    short secondTypeSeed = (short) (SeedState.seed() ^ 0xffff97c3);
                    short secondTypeOffset = (short) (SeedState.seed() ^ 0xffff887d);
                    int[] secondTypeChars = new int["".length()];
                    CharCursor secondTypeCursor = new CharCursor("");
                    int secondTypeLength = 0;
                    while (secondTypeCursor.hasNext()) {
                        int code = secondTypeCursor.next();
                        CharCodec codec = CharCodec.of(code);
                        // Here the offset is added back after (seed + n) is subtracted, unlike the
                        // first type's decoder.
                        secondTypeChars[secondTypeLength] = codec.encode(codec.decode(code) - (secondTypeSeed + secondTypeLength) + secondTypeOffset);
                        secondTypeLength++;
                    }
                    if (returnType.equals(new String(secondTypeChars, 0, secondTypeLength))) {
                        intent.putExtra(modeKey, 2);
                    } else {
                        intent.putExtra(modeKey, 2);
                    }
                }
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
                // The host leaves Utils.activityList before it finishes, so a later
                // onClickLeftButton does not try to finish it again.
                if (getActivity() instanceof WebViewActivity) {
                    Utils.activityList.remove(getActivity());
                }
                getActivity().finish();
                break;
        }

    }

    /**
     * Gets the tapped contact by list position and does nothing when it is null. Otherwise it
     * starts an in-package activity with a decoded action, an int extra of 83, the contact's name
     * and number, and mode 1 or 2 picked from returnType.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        final Contact contact = mAdapter.getContact(i);
        if (contact != null) {
            short actionSeed = (short) (SeededRandom.seed() ^ 0x6dd);
            short actionOffset = (short) (SeededRandom.seed() ^ 0x4b86);
            int[] actionChars = new int[""
                    .length()];
            CharCursor actionCursor = new CharCursor("");
            int actionLength = 0;
            while (actionCursor.hasNext()) {
                int code = actionCursor.next();
                CharCodec codec = CharCodec.of(code);
                // The amount added at position n is seed + n + offset; both parts come from
                // SeededRandom.
                actionChars[actionLength] = codec.encode(actionSeed + actionLength + codec.decode(code) + actionOffset);
                actionLength++;
            }
            Intent intent = new Intent(new String(actionChars, 0, actionLength));
            short codeSeed = (short) (SaltSource.seed() ^ 0xffffeaa5);
            int[] codeChars = new int["".length()];
            CharCursor codeCursor = new CharCursor("");
            int codeLength = 0;
            while (codeCursor.hasNext()) {
                int code = codeCursor.next();
                CharCodec codec = CharCodec.of(code);
                // The amount subtracted at position n is three times the seed plus n.
                codeChars[codeLength] = codec.encode(codec.decode(code) - (codeSeed + codeSeed + codeSeed + codeLength));
                codeLength++;
            }
            intent.putExtra(new String(codeChars, 0, codeLength), 83);
            short nameSeed = (short) (SeedRegistry.seed() ^ 0xfffff71b);
            int[] nameChars = new int["".length()];
            CharCursor nameCursor = new CharCursor("");
            int nameLength = 0;
            while (nameCursor.hasNext()) {
                int code = nameCursor.next();
                CharCodec codec = CharCodec.of(code);
                // The amount added at position n is twice the seed plus n.
                nameChars[nameLength] = codec.encode(nameSeed + nameSeed + nameLength + codec.decode(code));
                nameLength++;
            }
            intent.putExtra(new String(nameChars, 0, nameLength), contact.getName());
            short numberSeed = (short) (SeedRegistry.seed() ^ 0xffffdc29);
            short numberStep = (short) (SeedRegistry.seed() ^ 0xffffb2e7);
            int[] numberChars = new int["".length()];
            CharCursor numberCursor = new CharCursor("");
            int numberLength = 0;
            while (numberCursor.hasNext()) {
                int code = numberCursor.next();
                CharCodec codec = CharCodec.of(code);
                // The amount added at position n is (n * step) ^ seed.
                numberChars[numberLength] = codec.encode((numberLength * numberStep ^ numberSeed) + codec.decode(code));
                numberLength++;
            }
            intent.putExtra(new String(numberChars, 0, numberLength), contact.getNumber());
            short firstTypeSeed = (short) (SeedRegistry.seed() ^ 0xffffa926);
            int[] firstTypeChars = new int["".length()];
            CharCursor firstTypeCursor = new CharCursor("");
            int firstTypeLength = 0;
            while (firstTypeCursor.hasNext()) {
                int code = firstTypeCursor.next();
                CharCodec codec = CharCodec.of(code);
                // The amount added at position n is three times the seed plus n.
                firstTypeChars[firstTypeLength] = codec.encode(firstTypeSeed + firstTypeSeed + firstTypeSeed + firstTypeLength + codec.decode(code));
                firstTypeLength++;
            }
            boolean isFirstType = returnType.equals(new String(firstTypeChars, 0, firstTypeLength));
            short modeSeed = (short) (SeedState.seed() ^ 0xfffffceb);
            short modeStep = (short) (SeedState.seed() ^ 0xffffa584);
            int[] modeChars = new int["".length()];
            CharCursor modeCursor = new CharCursor("");
            int modeLength = 0;
            while (modeCursor.hasNext()) {
                int code = modeCursor.next();
                CharCodec codec = CharCodec.of(code);
                int decoded = codec.decode(code);
                modeChars[modeLength] = codec.encode(
                        (KeyTable.KEYS[modeLength % KeyTable.KEYS.length] ^ modeSeed + modeSeed + modeLength * modeStep) + decoded);
                modeLength++;
            }
            String modeKey = new String(modeChars, 0, modeLength);
            // As with the bottom button, mode 1 is sent only when the first type matches, and 2 is
            // sent in every other case.
            if (isFirstType) {
                intent.putExtra(modeKey, 1);
            } else {
                short secondTypeSeed = (short) (SaltSource.seed() ^ 0xffffbb8a);
                int[] secondTypeChars = new int["".length()];
                CharCursor secondTypeCursor = new CharCursor("");
                int secondTypeLength = 0;
                while (secondTypeCursor.hasNext()) {
                    int code = secondTypeCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    secondTypeChars[secondTypeLength] = codec.encode(codec.decode(code)
                            - (KeyTable.KEYS[secondTypeLength % KeyTable.KEYS.length] ^ secondTypeSeed + secondTypeLength));
                    secondTypeLength++;
                }
                if (returnType.equals(new String(secondTypeChars, 0, secondTypeLength))) {
                    intent.putExtra(modeKey, 2);
                } else {
                    intent.putExtra(modeKey, 2);
                }
            }
            intent.setPackage(getActivity().getPackageName());
            startActivity(intent);
            // The host leaves Utils.activityList before it finishes, which matches how the bottom
            // button closes the screen.
            if (getActivity() instanceof WebViewActivity) {
                Utils.activityList.remove(getActivity());
            }
            getActivity().finish();
        }
    }
}
