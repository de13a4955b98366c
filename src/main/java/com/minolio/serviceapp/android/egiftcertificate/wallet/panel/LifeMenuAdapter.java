/*
 * Supplies grid cells for menu lists, picking one of nine layouts by the type code given to the
 * constructor (1001 to 1009) and filling the name, benefit text, description, logo and "new" badge
 * from each LifeMenuModel. The constructor builds a class name, a parameter type and a method name
 * from character loops, calls that method on the adapter's context with one built string, and
 * keeps the result as the LayoutInflater that getView uses. getView inflates a cell, stores a
 * ViewHolder in its tag, then binds it by the same type code. For type 1001 it schedules a badge
 * animation through a method found by reflection on a new Handler, spaced out by the counter
 * mNewAniCnt, which only setNewAniCnt lowers. Exceptions from the reflective steps are rethrown
 * unchanged through sneakyThrow.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet.panel;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.EncodeUtil;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGNetworkImageView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.SeedRegistry;
import codec.SeedSource;
import app.integrity.SeededRandom2;

/**
 * getItem and getCount read the items field directly, not the superclass's storage, so both see
 * the caller's list as it stands at each call.
 */
public class LifeMenuAdapter extends ArrayAdapter<LifeMenuModel> {

    /**
     * Held by reference; the last-position checks in getView compare against this list's current
     * size.
     */
    private final ArrayList<LifeMenuModel> items;
    /**
     * Type code chosen once per adapter. Both the inflate stage and the bind stage branch on it; a
     * value outside 1001 to 1009 falls into the final else branch of each without inflating a
     * layout.
     */
    private int mType;
    /**
     * Assigned only by the reflective call in the constructor; every inflate in getView goes
     * through it.
     */
    private LayoutInflater mInflater;

    /**
     * Number of badges scheduled after position 0. Each step adds 100 ms to the next animation
     * delay. getView only raises it, so it keeps growing across rebinds until setNewAniCnt resets
     * it.
     */
    private int mNewAniCnt = 0; // new image 애니메이션을 위한

    /**
     * Resource id 0 is passed to the superclass because getView inflates its own layouts and never
     * uses the superclass's default view.
     */
    public LifeMenuAdapter(Context context, int type, ArrayList<LifeMenuModel> items) {
        super(context, 0, items);
        this.items = items;
        this.mType = type;
        try {
            // The context is the object on which the reflectively found method is invoked below.
            Context ctx = getContext();

            // 인플레이터를 얻기 위한 인자 문자열
            short argKey = (short) (SeededRandom2.seed() ^ 0x3e);
            short argOffset = (short) (SeededRandom2.seed() ^ 0xd3d);
            int[] argChars = new int["".length()];
            CharCursor argCursor = new CharCursor("");
            int argLen = 0;
            while (argCursor.hasNext()) {
                int c = argCursor.next();
                CharCodec codec = CharCodec.of(c);
                argChars[argLen] = codec.encode(codec.decode(c) - (argKey + argLen) + argOffset);
                argLen++;
            }
            String serviceName = new String(argChars, 0, argLen);

            // 호출 대상 클래스
            short classKey = (short) (MersenneRandom.seed() ^ 0xffffc1fa);
            short classStep = (short) (MersenneRandom.seed() ^ 0xffff9e59);
            int[] classChars = new int["".length()];
            CharCursor classCursor = new CharCursor("");
            int classLen = 0;
            while (classCursor.hasNext()) {
                int c = classCursor.next();
                CharCodec codec = CharCodec.of(c);
                classChars[classLen] = codec.encode(codec.decode(c) - (KeyTable.KEYS[classLen % KeyTable.KEYS.length] ^ classLen * classStep + classKey));
                classLen++;
            }
            // Class.forName throws ClassNotFoundException when the name does not resolve; the
            // outer catch passes it on unchanged.
            Class<?> targetClass = Class.forName(new String(classChars, 0, classLen));

            // 메서드 인자 타입
            Class[] paramTypes = new Class[1];
            short paramKey = (short) (SeedRegistry.seed() ^ 0xffffad80);
            short paramStep = (short) (SeedRegistry.seed() ^ 0xffffec74);
            int[] paramChars = new int["".length()];
            CharCursor paramCursor = new CharCursor("");
            int paramLen = 0;
            while (paramCursor.hasNext()) {
                int c = paramCursor.next();
                CharCodec codec = CharCodec.of(c);
                // The shift for index i is (i * paramStep) XOR paramKey, so at index 0 it is just
                // paramKey.
                paramChars[paramLen] = codec.encode(codec.decode(c) - (paramLen * paramStep ^ paramKey));
                paramLen++;
            }
            paramTypes[0] = Class.forName(new String(paramChars, 0, paramLen));
            // The built string is the only argument passed to the invoked method.
            Object[] args = {serviceName};

            // 메서드 이름
            short methodKey = (short) (SeedRegistry.seed() ^ 0xffff97be);
            int[] methodChars = new int["".length()];
            CharCursor methodCursor = new CharCursor("");
            int methodLen = 0;
            while (methodCursor.hasNext()) {
                int c = methodCursor.next();
                CharCodec codec = CharCodec.of(c);
                methodChars[methodLen] = codec.encode(methodKey + methodLen + codec.decode(c));
                methodLen++;
            }
            // Throws NoSuchMethodException when no public method has this name and parameter type.
            Method method = targetClass.getMethod(new String(methodChars, 0, methodLen), paramTypes);
            Object service;
            try {
                method.setAccessible(true);
                service = method.invoke(ctx, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The cast throws ClassCastException if the result is not a LayoutInflater; a null
            // result is stored as it is.
            this.mInflater = (LayoutInflater) service;
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only tells Java that the
            // constructor ends here.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public LifeMenuModel getItem(int position) {
        // Positions outside 0 to size-1 throw IndexOutOfBoundsException from the list.
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            View view = convertView;
            // For types 1001 to 1009 every branch inflates a fresh view and a new holder, so
            // nothing from convertView carries over between bindings.
            final ViewHolder holder = new ViewHolder();

            if (mType == 1004) {    // 매장 업종 별
                view = mInflater.inflate(R.layout.layout_ssgpoint_menu_griditem, null);
                holder.rlGridItem = (RelativeLayout) view.findViewById(R.id.rl_grid_item);
                holder.tvMenuName = (TextView) view.findViewById(R.id.tv_menu_name);
                holder.ivMenuLogo = (SSGNetworkImageView) view.findViewById(R.id.iv_menu_logo);
                holder.ivNew = (ImageView) view.findViewById(R.id.iv_new);
            } else if (mType == 1005) {    // 매장 업종 별 > 세부업종
                view = mInflater.inflate(R.layout.layout_ssgpoint_menu_sub_griditem, null);
                holder.rlGridItem = (RelativeLayout) view.findViewById(R.id.rl_grid_item);
                holder.tvMenuName = (TextView) view.findViewById(R.id.tv_menu_name);
            } else if (mType == 1006) {    // 나의 포인트 - 쇼핑몰 리스트
                view = mInflater.inflate(R.layout.layout_ssgpoint_menu_club_griditem, null);
                holder.rlGridItem = (RelativeLayout) view.findViewById(R.id.rl_grid_item);
                holder.tvMenuName = (TextView) view.findViewById(R.id.tv_menu_name);
                holder.tvBnft = (TextView) view.findViewById(R.id.tv_bnft);
                holder.ivMenuLogo = (SSGNetworkImageView) view.findViewById(R.id.iv_menu_logo);
                holder.vLine = (View) view.findViewById(R.id.v_line);
            } else if (mType == 1007) {    // 나의 포인트 - 제휴금융회사 리스트
                view = mInflater.inflate(R.layout.layout_ssgpoint_menu_club_fin_griditem, null);
                holder.rlGridItem = (RelativeLayout) view.findViewById(R.id.rl_grid_item);
                holder.tvMenuName = (TextView) view.findViewById(R.id.tv_menu_name);
                holder.tvBnft = (TextView) view.findViewById(R.id.tv_bnft);
                holder.ivMenuLogo = (SSGNetworkImageView) view.findViewById(R.id.iv_menu_logo);
                holder.vLine = (View) view.findViewById(R.id.v_line);
            } else if (mType == 1008) {    // 나의 포인트 - 제휴카드 리스트
                view = mInflater.inflate(R.layout.layout_ssgpoint_menu_card_griditem, null);
                holder.rlGridItem = (RelativeLayout) view.findViewById(R.id.rl_grid_item);
                holder.tvMenuName = (TextView) view.findViewById(R.id.tv_menu_name);
                holder.tvBnft = (TextView) view.findViewById(R.id.tv_bnft);
                holder.tvMenuDsc = (TextView) view.findViewById(R.id.tv_dsc);
                holder.ivMenuLogo = (SSGNetworkImageView) view.findViewById(R.id.iv_menu_logo);
                holder.vLine = (View) view.findViewById(R.id.v_line);
            } else if (mType == 1009) {    // 나의 포인트 - 제휴카드 중 클럽 리스트
                view = mInflater.inflate(R.layout.layout_ssgpoint_menu_card_life_griditem, null);
                holder.rlGridItem = (RelativeLayout) view.findViewById(R.id.rl_grid_item);
                holder.tvMenuName = (TextView) view.findViewById(R.id.tv_menu_name);
                holder.tvBnft = (TextView) view.findViewById(R.id.tv_bnft);
                holder.tvMenuDsc = (TextView) view.findViewById(R.id.tv_dsc);
                holder.ivMenuLogo = (SSGNetworkImageView) view.findViewById(R.id.iv_menu_logo);
                holder.vLine = (View) view.findViewById(R.id.v_line);
            } else {
                // Types 1001 to 1003 share the lookups after this inner chain; 1003 also finds the
                // on/off containers and the benefit views that only its binding uses.
                if (mType == 1001) {    // LIFE 온라인 서비스 리스트
                    view = mInflater.inflate(R.layout.layout_life_ebiz_menu_griditem, null);

                } else if (mType == 1002) { // LIFE 그룹 서비스 리스트
                    view = mInflater.inflate(R.layout.layout_life_svc_menu_griditem, null);

                } else if (mType == 1003) { // LIFE 카드 > 금융정보 리스트
                    view = mInflater.inflate(R.layout.layout_ssgcard_fin_menu_griditem, null);
                    holder.rlGridItemOn = (RelativeLayout) view.findViewById(R.id.rl_grid_item_on);
                    holder.rlGridItemOff = (RelativeLayout) view.findViewById(R.id.rl_grid_item_off);

                    holder.llBnft = (LinearLayout) view.findViewById(R.id.ll_bnft);
                    holder.tvBnft = (TextView) view.findViewById(R.id.tv_bnft);
                    holder.tvMenuNameOff = (TextView) view.findViewById(R.id.tv_menu_name_off);
                }
                // Runs after the type-specific inflate so it searches whichever layout was just
                // inflated.
                holder.rlGridItem = (RelativeLayout) view.findViewById(R.id.rl_grid_item);
                holder.ivMenuLogo = (SSGNetworkImageView) view.findViewById(R.id.iv_menu_logo);
                holder.tvMenuName = (TextView) view.findViewById(R.id.tv_menu_name);
                holder.ivNew = (ImageView) view.findViewById(R.id.iv_new);
            }

            // 뷰에 데이터를 바인딩하기위해 holder 데이터를 view 태그에 셋팅한다.
            view.setTag(holder);

            // 받은 데이터들을 뷰에 셋팅한다.
            final LifeMenuModel model = getItem(position);
            // A null entry gets the inflated but unbound cell.
            if (model == null) {
                return view;
            }

            final int type = mType;

            // new 뱃지 표시 여부 비교값
            short newYnKey = (short) (Random2.seed() ^ 0x8ad);
            short newYnOffset = (short) (Random2.seed() ^ 0x1049);
            int[] newYnChars = new int["".length()];
            CharCursor newYnCursor = new CharCursor("");
            int newYnLen = 0;
            while (newYnCursor.hasNext()) {
                int c = newYnCursor.next();
                CharCodec codec = CharCodec.of(c);
                newYnChars[newYnLen] = codec.encode(newYnKey + newYnLen + codec.decode(c) - newYnOffset);
                newYnLen++;
            }
            final String newYn = new String(newYnChars, 0, newYnLen);

            // 이미지 URL 앞부분
            short prefixKey = (short) (SeedSource.seed() ^ 0xffffc8ee);
            int[] prefixChars = new int["".length()];
            CharCursor prefixCursor = new CharCursor("");
            int prefixLen = 0;
            while (prefixCursor.hasNext()) {
                int c = prefixCursor.next();
                CharCodec codec = CharCodec.of(c);
                prefixChars[prefixLen] = codec.encode(codec.decode(c) - (prefixKey ^ prefixLen));
                prefixLen++;
            }
            final String imgUrlPrefix = new String(prefixChars, 0, prefixLen);

            if (type == 1004) {    // 매장 업종 별
                holder.tvMenuName.setText(model.getMenuNm());
                // The whole URL goes through EncodeUtil.encodeHangul before the logo view loads it
                // with the shared ImageLoader from AppManager.
                String imgUrl = imgUrlPrefix + model.getImage();
                ImageLoader imageLoader = AppManager.getImageLoader();
                holder.ivMenuLogo.setImageUrl(EncodeUtil.encodeHangul(imgUrl), imageLoader);

                // equals is called on the built string, so a null getNewYn() simply hides the
                // badge.
                if (newYn.equals(model.getNewYn())) {
                    holder.ivNew.setVisibility(View.VISIBLE);
                } else {
                    holder.ivNew.setVisibility(View.GONE);
                }
            } else if (type == 1005) {    // 매장 업종 별 > 세부 업종
                holder.tvMenuName.setText(model.getMenuNm());
            } else if (type == 1006 || type == 1007) {    // 나의포인트 > 쇼핑몰/제휴금융회사 리스트
                holder.tvMenuName.setText(model.getMenuNm());
                holder.tvBnft.setText(model.getMenuBnftTxt());
                String imgUrl = imgUrlPrefix + model.getImage();
                ImageLoader imageLoader = AppManager.getImageLoader();
                holder.ivMenuLogo.setImageUrl(EncodeUtil.encodeHangul(imgUrl), imageLoader);

                // Only the last position hides its separator. The cell is freshly inflated, so no
                // other position needs it set back to visible.
                if (position == items.size() - 1) {
                    holder.vLine.setVisibility(View.GONE);
                }
            } else if (type == 1008 || type == 1009) {    // 나의포인트 > 제휴 카드 리스트
                holder.tvMenuName.setText(model.getMenuNm());
                holder.tvBnft.setText(model.getMenuBnftTxt());
                holder.tvMenuDsc.setText(model.getMenuDsc());
                String imgUrl = imgUrlPrefix + model.getImage();
                ImageLoader imageLoader = AppManager.getImageLoader();
                holder.ivMenuLogo.setImageUrl(EncodeUtil.encodeHangul(imgUrl), imageLoader);

                if (position == items.size() - 1) {
                    holder.vLine.setVisibility(View.GONE);
                }
            } else {

                holder.tvMenuName.setText(model.getMenuNm());
                if (mType == 1003) {    // 나의카드 리스트 (배경색에 따라 분기)
                    // TextUtils.isEmpty treats null and "" alike, so either one hides the benefit
                    // row.
                    if (!TextUtils.isEmpty(model.getMenuBnftTxt())) {
                        holder.llBnft.setVisibility(View.VISIBLE);
                        holder.tvBnft.setText(model.getMenuBnftTxt());
                    } else {
                        holder.llBnft.setVisibility(View.GONE);
                    }

                    // The shift for index i is KEYS[i % KEYS.length] XOR (2 * pageKey + i), added
                    // to the decoded character. The result is compared with model.getPageTyp().
                    short pageKey = (short) (SeedRegistry.seed() ^ 0xffff8ba7);
                    int[] pageChars = new int["".length()];
                    CharCursor pageCursor = new CharCursor("");
                    int pageLen = 0;
                    while (pageCursor.hasNext()) {
                        int c = pageCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        int code = codec.decode(c);
                        pageChars[pageLen] = codec.encode((KeyTable.KEYS[pageLen % KeyTable.KEYS.length] ^ pageKey + pageKey + pageLen) + code);
                        pageLen++;
                    }
                    // On a match the "off" container replaces the "on" one and gets its own copy
                    // of the name; otherwise both keep their layout defaults.
                    if (new String(pageChars, 0, pageLen).equals(model.getPageTyp())) {
                        holder.rlGridItemOn.setVisibility(View.GONE);
                        holder.rlGridItemOff.setVisibility(View.VISIBLE);
                        holder.tvMenuNameOff.setText(model.getMenuNm());
                    }
                }


                // Reached by 1001 to 1003 and by any type not handled above, all using the same
                // prefix-plus-image URL.
                String imgUrl = imgUrlPrefix + model.getImage();
                ImageLoader imageLoader = AppManager.getImageLoader();
                holder.ivMenuLogo.setImageUrl(EncodeUtil.encodeHangul(imgUrl), imageLoader);

                if (newYn.equals(model.getNewYn())) {
                    if (mType == 1001) {    // LIFE 온라인 서비스
                        ////////////////////////////////////////////////////////
                        // NEW표시 애니메이션 작업
                        ////////////////////////////////////////////////////////
                        if (position > 0) {
                            mNewAniCnt++;
                        }
                        // A Handler made with no arguments uses the calling thread's Looper, so
                        // the runnable runs on the thread that called getView.
                        Handler handler = new Handler();
                        // Captures the final holder, then makes the badge visible and starts
                        // scale_ani once the delay has passed.
                        Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                // 생성한 Animation 객체를 ImageView에 설정
                                holder.ivNew.setVisibility(View.VISIBLE);
                                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_ani);
                                holder.ivNew.startAnimation(animation);
                            }
                        };
                        // The delay is fixed when scheduled; later changes to the counter do not
                        // move animations already queued.
                        long delay = 200 + (100 * mNewAniCnt);

                        // 지연 실행을 위한 클래스
                        short classKey = (short) (SeededRandom2.seed() ^ 0x4ba);
                        int[] classChars = new int["".length()];
                        CharCursor classCursor = new CharCursor("");
                        int classLen = 0;
                        while (classCursor.hasNext()) {
                            int c = classCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            classChars[classLen] = codec.encode(codec.decode(c) - (classKey + classKey + classLen));
                            classLen++;
                        }
                        Class<?> handlerClass = Class.forName(new String(classChars, 0, classLen));

                        // 메서드 인자 타입
                        Class[] paramTypes = new Class[2];
                        short paramKey = (short) (MersenneRandom.seed() ^ 0xffff8bd9);
                        short paramOffset = (short) (MersenneRandom.seed() ^ 0xffffac52);
                        int[] paramChars = new int["".length()];
                        CharCursor paramCursor = new CharCursor("");
                        int paramLen = 0;
                        while (paramCursor.hasNext()) {
                            int c = paramCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            // The shift for index i is paramKey + i + paramOffset, added to each
                            // decoded character.
                            paramChars[paramLen] = codec.encode(paramKey + paramLen + codec.decode(c) + paramOffset);
                            paramLen++;
                        }
                        paramTypes[0] = Class.forName(new String(paramChars, 0, paramLen));
                        paramTypes[1] = long.class;
                        Object[] args = {r, delay};

                        // 메서드 이름
                        short methodKey = (short) (SeedSource.seed() ^ 0xffffcdaf);
                        int[] methodChars = new int["".length()];
                        CharCursor methodCursor = new CharCursor("");
                        int methodLen = 0;
                        while (methodCursor.hasNext()) {
                            int c = methodCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            methodChars[methodLen] = codec.encode(codec.decode(c) - (methodKey + methodKey + methodKey + methodLen));
                            methodLen++;
                        }
                        // The method is invoked on the new handler with the runnable and the delay
                        // in milliseconds.
                        Method method = handlerClass.getMethod(new String(methodChars, 0, methodLen), paramTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(handler, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        ////////////////////////////////////////////////////////
                    } else if (mType == 1003) { // LIFE 카드 금융정보 리스트

                        // Type 1003 shows the badge at once with no animation. Type 1002 and the
                        // other types in this branch leave it at the layout's default visibility.
                        holder.ivNew.setVisibility(View.VISIBLE);
                    }
                } else {

                    // Any non-matching flag hides the badge whatever the type.
                    holder.ivNew.setVisibility(View.GONE);
                }
            }

            return view;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Caches the child views found right after inflating. Fields a type's branch does not look up
     * stay null, and each type's binding touches only the fields its own inflate branch filled.
     */
    class ViewHolder {
        RelativeLayout rlGridItem;
        SSGNetworkImageView ivMenuLogo;
        ImageView ivNew;
        TextView tvMenuName;
        TextView tvBnft;
        TextView tvMenuDsc;
        TextView tvMenuNameOff;
        RelativeLayout rlGridItemOn;
        RelativeLayout rlGridItemOff;
        int id;
        View vLine;
        LinearLayout llBnft;
    }

    /**
     * The only way to lower the animation counter. Setting it to 0 before rebinding makes the
     * delays start again at 200 ms.
     */
    public void setNewAniCnt(int cnt) {
        mNewAniCnt = cnt;
    }

    // 검사 예외를 선언 없이 그대로 다시 던진다.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so a checked Throwable passes
        // through with no throws clause. The unchecked cast performs no runtime check, and the
        // original exception object is what propagates.
        throw (T) thrown;
    }


}
