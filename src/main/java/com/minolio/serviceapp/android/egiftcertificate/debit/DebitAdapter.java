/*
 * Binds a list of DebitModel entries to the rows of a list owned by a DebitListFragment, and
 * handles each row's delete and detail actions. getView inflates a row only when no recycled view
 * is given, caches its child views in a ViewHolder kept as the view's tag, then fills the row from
 * the item at that position. A row whose registration flag equals a string built at run time gets
 * a check mark and a click handler that passes the item to the fragment's detail screen in a
 * Bundle. Any other row shows the masked number instead. The delete icon opens a confirm dialog
 * whose positive button passes the item to the fragment's delete request, and any failure leaves
 * as an unchecked throw.
 */
package com.minolio.serviceapp.android.egiftcertificate.debit;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kakao.util.helper.log.Logger;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.DebitImageHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedCounter;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;

public class DebitAdapter extends ArrayAdapter<DebitModel> {

	private final Context mContext;
	/**
	 * The same list is handed to the base adapter, and getView and the dialog both index into it
	 * by row position.
	 */
	private final ArrayList<DebitModel> items;
	/**
	 * The adapter asks this fragment for edit mode on every bind and calls it to open the detail
	 * screen or to request a deletion.
	 */
	private final DebitListFragment fragment;

	/**
	 * Holds a row's child views so a recycled row can be refilled without new findViewById
	 * lookups; it is set as the row's tag when the row is first inflated.
	 */
	public class ViewHolder {
		
		public LinearLayout ll_editMode;
		public ImageView iv_debit;
		public TextView tv_debitNo;
		public TextView tv_debitNickNm;
    	public TextView tv_debitAccountNo;
		public ImageView iv_del;
		public ImageView drag_handle;
    	public LinearLayout ll_authClick;
    	public ImageView iv_auth_check;
    	
	}

	
	public DebitAdapter(DebitListFragment fragment, Context context, int textViewResourceId, ArrayList<DebitModel> data, ListView lvData) {
		super(context, textViewResourceId, data);

		this.items = data;
		this.mContext = context;
		this.fragment = fragment;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			View views = convertView;
			ViewHolder holder = null;
			// Only a fresh row is inflated here, because a recycled convertView already carries
			// its ViewHolder in its tag.
			if (views == null) {

				// Builds the call's string argument by lowering each character code by twice the
				// key plus its index; the key mixes a run-time seed value with a constant.
				short argKey = (short) (RandomSource.value() ^ 0x4671);
				int[] argCodes = new int["".length()];
				CharCursor argCursor = new CharCursor("");
				int argLength = 0;
				while (argCursor.hasNext()) {
					int ch = argCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					argCodes[argLength] = codec.charOf(codec.codeOf(ch) - (argKey + argKey + argLength));
					argLength++;
				}
				String argument = new String(argCodes, 0, argLength);

				// Rebuilds a class name by raising each code by key, offset and index, then loads
				// it; if the class cannot be found, the outer catch rethrows the
				// ClassNotFoundException.
				short classKey = (short) (SeedRegistry.value() ^ 0xffffaa6a);
				short classOffset = (short) (SeedRegistry.value() ^ 0xffffa22c);
				int[] classCodes = new int["".length()];
				CharCursor classCursor = new CharCursor("");
				int classLength = 0;
				while (classCursor.hasNext()) {
					int ch = classCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					classCodes[classLength] = codec.charOf(classKey + classLength + codec.codeOf(ch) + classOffset);
					classLength++;
				}
				Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));

				// The method takes one parameter whose type is rebuilt and loaded by name, and the
				// single argument built above fills that parameter.
				Class<?>[] parameterTypes = new Class<?>[1];
				short typeKey = (short) (RandomSource.value() ^ 0x2407);
				int[] typeCodes = new int["".length()];
				CharCursor typeCursor = new CharCursor("");
				int typeLength = 0;
				while (typeCursor.hasNext()) {
					int ch = typeCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					typeCodes[typeLength] = codec.charOf(codec.codeOf(ch) - (typeKey + typeKey + typeKey + typeLength));
					typeLength++;
				}
				parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
				Object[] arguments = {argument};

				// Each character of the method name is raised by twice the key plus its index.
				short methodKey = (short) (SeedCounter.value() ^ 0xfffff456);
				int[] methodCodes = new int["".length()];
				CharCursor methodCursor = new CharCursor("");
				int methodLength = 0;
				while (methodCursor.hasNext()) {
					int ch = methodCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					methodCodes[methodLength] = codec.charOf(methodKey + methodKey + methodLength + codec.codeOf(ch));
					methodLength++;
				}
				// The inflater is obtained through a reflectively resolved call on the context
				Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
				Object result;
				try {
					method.setAccessible(true);
					// The call is made on mContext, so the context must be an instance of the
					// loaded class or invoke throws IllegalArgumentException.
					result = method.invoke(mContext, arguments);
				} catch (InvocationTargetException e) {
					// Throws the called method's own exception instead of the reflective wrapper
					// around it.
					throw e.getCause();
				}

				LayoutInflater inflater = (LayoutInflater) result;
				// attachToRoot is false because the list adds the returned row to itself.
				views = inflater.inflate(R.layout.layout_debit_item, parent, false);
				views.setTag((Integer) position);
				
				holder = new ViewHolder();
				
				holder.ll_editMode = (LinearLayout)views.findViewById(R.id.ll_editMode);
				holder.iv_debit = (ImageView)views.findViewById(R.id.iv_debit);
				holder.tv_debitNo = (TextView)views.findViewById(R.id.tv_debitNo);
				holder.tv_debitNickNm = (TextView)views.findViewById(R.id.tv_debitNickNm);
		    	holder.tv_debitAccountNo = (TextView)views.findViewById(R.id.tv_debitAccountNo);
		    	
		    	holder.iv_del = (ImageView)views.findViewById(R.id.iv_del);
		    	
		    	holder.drag_handle = (ImageView)views.findViewById(R.id.drag_handle);
		    	
		    	holder.ll_authClick = (LinearLayout)views.findViewById(R.id.ll_auth_click);
		    	holder.iv_auth_check = (ImageView)views.findViewById(R.id.iv_auth_check);

				// This replaces the position tag set above, and later binds read the tag back as a
				// ViewHolder.
				views.setTag(holder);
			} else {
				holder = (ViewHolder) views.getTag();
			}
			
			// Every step from here runs on each bind, new or recycled, so each field and listener
			// is set again for the current item.
			final DebitModel item = items.get(position);
			holder.iv_debit.setImageResource(DebitImageHelper.getBankLogoResId(item.getDispFirmCd()));
			// Shows a one-based ordinal, so position 0 displays 1 and position 4 displays 5.
			holder.tv_debitNo.setText((position+1)+"");
			holder.tv_debitNickNm.setText(item.getDebitFirmNm());
			
			// Each bind makes a new listener that captures this position and replaces the one left
			// from the row's earlier item.
			holder.iv_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDeleteDialog(position);
				}
			});
			
			// Builds the value compared with the item's registration flag by raising each code by
			// (index times step) XOR key; at index 0 this adds just the key.
			short matchKey = (short) (SeedRegistry.value() ^ 0xffffa4a6);
			short matchStep = (short) (SeedRegistry.value() ^ 0xffffa8ac);
			int[] matchCodes = new int["".length()];
			CharCursor matchCursor = new CharCursor("");
			int matchLength = 0;
			while (matchCursor.hasNext()) {
				int ch = matchCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				matchCodes[matchLength] = codec.charOf((matchLength * matchStep ^ matchKey) + codec.codeOf(ch));
				matchLength++;
			}
			// equals is called on the built string, so a null flag fails the match and the else
			// branch runs.
			if(new String(matchCodes, 0, matchLength).equals(item.getRegYn())){
				holder.iv_auth_check.setVisibility(View.VISIBLE);
				
				holder.ll_authClick.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The debug message is built only at click time, with each code lowered by
						// (index times step) XOR key.
						short logKey = (short) (SeedProvider.value() ^ 0xffffa188);
						short logStep = (short) (SeedProvider.value() ^ 0xffffdc8b);
						int[] logCodes = new int["".length()];
						CharCursor logCursor = new CharCursor("");
						int logLength = 0;
						while (logCursor.hasNext()) {
							int ch = logCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							logCodes[logLength] = codec.charOf(codec.codeOf(ch) - (logLength * logStep ^ logKey));
							logLength++;
						}
						Logger.d(new String(logCodes, 0, logLength));
						Bundle bundle = new Bundle();
						// Builds the Bundle key by raising each code by key plus index; the item
						// goes in as a Parcelable.
						short extraKey = (short) (SeedProvider.value() ^ 0xffffa7cb);
						int[] extraCodes = new int["".length()];
						CharCursor extraCursor = new CharCursor("");
						int extraLength = 0;
						while (extraCursor.hasNext()) {
							int ch = extraCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							extraCodes[extraLength] = codec.charOf(extraKey + extraLength + codec.codeOf(ch));
							extraLength++;
						}
						// The item is read when the click happens, not when the row was bound, so
						// the list at click time decides which entry is sent.
						bundle.putParcelable(new String(extraCodes, 0, extraLength), items.get(position));
						fragment.openDebitDetail(bundle);
					}
				});
				holder.tv_debitAccountNo.setText(R.string.management_debit_account_no);
			} else {
				holder.iv_auth_check.setVisibility(View.GONE);
				// Clears a detail listener that a recycled row may still hold from a matching
				// item.
				holder.ll_authClick.setOnClickListener(null);
				holder.tv_debitAccountNo.setText(item.getDebitMaskNum());
			}
			
			// Edit mode is read on each bind, so switching it only shows or hides the edit
			// controls on rows bound afterwards.
			if (fragment.isEditMode()) {
				holder.ll_editMode.setVisibility(View.VISIBLE);
			} else {
				holder.ll_editMode.setVisibility(View.GONE);
			}
			return views;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	/**
	 * Asks for confirmation before a delete; the message comes from the item, or from a default
	 * string resource when the item's message is empty.
	 */
	private void showDeleteDialog(final int position) {
		try {
			SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(mContext);

			String dlgMsg = items.get(position).getDelMsg();
			// TextUtils.isEmpty treats null and "" alike, so both cases use the default message.
			if(TextUtils.isEmpty(dlgMsg)) {
				// Each character of the class name is lowered by the key XOR its index.
				short classKey = (short) (SeedState.value() ^ 0x79cd);
				int[] classCodes = new int["".length()];
				CharCursor classCursor = new CharCursor("");
				int classLength = 0;
				while (classCursor.hasNext()) {
					int ch = classCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					classCodes[classLength] = codec.charOf(codec.codeOf(ch) - (classKey ^ classLength));
					classLength++;
				}
				Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
				// The resolved method takes an int, which is filled with the default
				// delete-message resource id.
				Class<?>[] parameterTypes = {int.class};
				Object[] arguments = {R.string.management_debit_dlg_msg_delete};

				short methodKey = (short) (SeedState.value() ^ 0x9ed);
				int[] methodCodes = new int["".length()];
				CharCursor methodCursor = new CharCursor("");
				int methodLength = 0;
				while (methodCursor.hasNext()) {
					int ch = methodCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					int code = codec.codeOf(ch);
					// Because + binds tighter than ^, the table entry picked by index modulo table
					// length is XORed with the sum of key, key and index, and that result is added
					// to the code.
					methodCodes[methodLength] = codec.charOf((KeyTable.keys[methodLength % KeyTable.keys.length] ^ methodKey + methodKey + methodLength) + code);
					methodLength++;
				}
				// The default message is loaded through a reflectively resolved call on the context
				Method method = targetClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
				Object result;
				try {
					method.setAccessible(true);
					result = method.invoke(mContext, arguments);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				// Throws ClassCastException if the call returns anything other than a String.
				dlgMsg = (String) result;
			}
			builder.setMessage(dlgMsg);
			builder.setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			// Sends the item to the fragment as a Parcelable under a key rebuilt at click time,
			// then closes the dialog.
			builder.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Bundle bundle = new Bundle();
					short extraKey = (short) (SeedRegistry.value() ^ 0xffffec0f);
					short extraOffset = (short) (SeedRegistry.value() ^ 0xffffacf6);
					int[] extraCodes = new int["".length()];
					CharCursor extraCursor = new CharCursor("");
					int extraLength = 0;
					while (extraCursor.hasNext()) {
						int ch = extraCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						// Each code is raised by key plus index, then lowered by the offset.
						extraCodes[extraLength] = codec.charOf(extraKey + extraLength + codec.codeOf(ch) - extraOffset);
						extraLength++;
					}
					bundle.putParcelable(new String(extraCodes, 0, extraLength), items.get(position));
					// The deletion itself is left to the fragment, and this adapter does not
					// change items here.
					fragment.requestDeleteDebit(bundle);
					dialog.dismiss();
				}
			});
			builder.create().show();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it as checked
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable passes through as it
		// is; the RuntimeException return type lets callers write throw rethrow(...).
		throw (T) thrown;
	}
	
}
