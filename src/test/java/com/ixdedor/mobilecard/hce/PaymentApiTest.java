package com.ixdedor.mobilecard.hce;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.common.ApiResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.PaymentApi;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentApiTest {

    @Test
    public void changeStatusWithUnknownStatusReportsFailure() {
        ApiInfo apiInfo = new ApiInfo(RuntimeEnvironment.getApplication(), "mobileCard.card.pay.changeStatus", null);
        apiInfo.put("status", "pause");

        assertEquals(ApiResult.FAIL_REQUEST_API.getResCode(), new PaymentApi().handle(apiInfo));
    }
}
