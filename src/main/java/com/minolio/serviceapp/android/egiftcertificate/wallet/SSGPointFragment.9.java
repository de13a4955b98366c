package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelSsgcard;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import integrity.MixedRandom;
import app.integrity.RandomSource;
import integrity.SeedSource;
import integrity.SeededRandom;

public class SSGPointFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCode
{
    private int       mResultCode = 0;
    private long      mLastClickTime = 0L;
    private ScrollView mSvSsgPoint;
    private ArrayList<LifeMenuModel> mPointMenuModels;
    private ArrayList<LifeMenuModel> mPointMenuSubModels;
    private ArrayList<LifeMenuModel> mPointMenuClubModels;
    private BannerPanelSsgcard mBannerPanelMember;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // Strings below are decoded at runtime from their obfuscated form
        short logSeed = (short) (MersenneRandom.nextSeed() ^ 0x37d0);
        short logOffset = (short) (MersenneRandom.nextSeed() ^ 0x2417);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while(logCursor.hasNext())
        {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logSeed + logLength) - logOffset);
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength) + position);

        short prefSeed = (short) (MersenneRandom.nextSeed() ^ 0x6194);
        int[] prefCodes = new int["".length()];
        CharCursor prefCursor = new CharCursor("");
        int prefLength = 0;
        while(prefCursor.hasNext())
        {
            int ch = prefCursor.next();
            CharCodec codec = CharCodec.of(ch);
            prefCodes[prefLength] = codec.fromCode(codec.toCode(ch) - (prefSeed + prefLength));
            prefLength++;
        }

        if(mPreferences.getBoolean(new String(prefCodes, 0, prefLength), false) == false)
        {
            short actionSeed = (short) (RandomSource.nextSeed() ^ 0xffffe81a);
            short actionOffset = (short) (RandomSource.nextSeed() ^ 0xfffff61d);
            int[] actionCodes = new int["".length()];
            CharCursor actionCursor = new CharCursor("");
            int actionLength = 0;
            while(actionCursor.hasNext())
            {
                int ch = actionCursor.next();
                CharCodec codec = CharCodec.of(ch);
                actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionSeed + actionLength) + actionOffset);
                actionLength++;
            }
            Intent intent = new Intent(new String(actionCodes, 0, actionLength));
            Bundle bundle = new Bundle();

            short extraSeed = (short) (SeedSource.nextSeed() ^ 0xffffe8f1);
            short extraStep = (short) (SeedSource.nextSeed() ^ 0xffff9aef);
            int[] extraCodes = new int["".length()];
            CharCursor extraCursor = new CharCursor("");
            int extraLength = 0;
            while(extraCursor.hasNext())
            {
                int ch = extraCursor.next();
                CharCodec codec = CharCodec.of(ch);
                extraCodes[extraLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[extraLength % KeyTable.KEYS.length] ^ extraLength * extraStep + extraSeed));
                extraLength++;
            }
            bundle.putInt(new String(extraCodes, 0, extraLength), 273);
            intent.putExtras(bundle);
            intent.setPackage(getActivity().getPackageName());
            getActivity().startActivity(intent);
        }
        else
        {
            if(mResultCode != 0)
            {
                return;
            }

            try
            {
                LifeMenuModel model = null;
                if(adapterView.getId() == R.id.gv_point_menu)
                {
                    model = mPointMenuModels.get(position);
                }else if(adapterView.getId() == R.id.gv_point_menu_sub)
                {
                    model = mPointMenuSubModels.get(position);
                }else if(adapterView.getId() == R.id.gv_point_menu_club)
                {
                    model = mPointMenuClubModels.get(position);
                }

                if(model == null)
                {
                    return;
                }

                // Ignore repeated taps within one second
                if(SystemClock.elapsedRealtime() - mLastClickTime < 1000L)
                {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                pointCheck(model);
            }catch (Exception e)
            {
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        short logSeed = (short) (MersenneRandom.nextSeed() ^ 0x3b3);
        short logStep = (short) (MersenneRandom.nextSeed() ^ 0x7a0c);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while(logCursor.hasNext())
        {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logLength * logStep ^ logSeed));
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength));

        Bundle bundle = new Bundle();
        String screenName = getResources().getString(R.string.google_analytics_ssgpoint);

        short paramSeed = (short) (SeededRandom.nextSeed() ^ 0x39be);
        int[] paramCodes = new int["".length()];
        CharCursor paramCursor = new CharCursor("");
        int paramLength = 0;
        while(paramCursor.hasNext())
        {
            int ch = paramCursor.next();
            CharCodec codec = CharCodec.of(ch);
            paramCodes[paramLength] = codec.fromCode(paramSeed + paramLength + codec.toCode(ch));
            paramLength++;
        }
        bundle.putString(new String(paramCodes, 0, paramLength), screenName);

        short eventSeed = (short) (MersenneRandom.nextSeed() ^ 0xf14);
        short eventOffset = (short) (MersenneRandom.nextSeed() ^ 0x341);
        int[] eventCodes = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventLength = 0;
        while(eventCursor.hasNext())
        {
            int ch = eventCursor.next();
            CharCodec codec = CharCodec.of(ch);
            eventCodes[eventLength] = codec.fromCode(eventSeed + eventLength + codec.toCode(ch) - eventOffset);
            eventLength++;
        }
        mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), bundle);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        short logSeed = (short) (MixedRandom.nextSeed() ^ 0x26e0);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while(logCursor.hasNext())
        {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logSeed ^ logLength));
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength));
    }

    public void startAni()
    {
        short logSeed = (short) (RandomSource.nextSeed() ^ 0xffffb805);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while(logCursor.hasNext())
        {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            logCodes[logLength] = codec.fromCode((KeyTable.KEYS[logLength % KeyTable.KEYS.length] ^ logSeed + logSeed + logLength) + code);
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength));

        if(mSvSsgPoint != null)
        {
            mSvSsgPoint.scrollTo(0, 0);
        }
        sendMessage(50000);
    }

    public void startAutoScroll()
    {
        if(mBannerPanelMember != null)
        {
            mBannerPanelMember.startAutoScroll();
        }
    }

    public void stopAutoScroll()
    {
        if(mBannerPanelMember != null)
        {
            mBannerPanelMember.stopAutoScroll();
        }
    }
}
