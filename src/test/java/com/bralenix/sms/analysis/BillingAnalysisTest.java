/*
 * Checks the billing request builders in CmdBillingRequest and the result parsers against fixed
 * inputs. The builders must emit fields in a fixed order, with sig or Aes last, and leave out null
 * optional fields. The parsers must map a success, a server error code and unreadable text to
 * distinct outcomes, and they fall back to result 1001 when a needed field is missing.
 */
package com.bralenix.sms.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingAnalysisTest {

    @Test
    public void identifyRequestKeepsFieldOrderAndSigLast() {
        // The null second and eighth arguments are simply left out of the query string.
        assertEquals("transId=t1&imsi=460&appChargeID=c&orderSn=o&appId=a&timeStamp=ts&interFVersion=2&sig=s",
                CmdBillingRequest.identifyRequest("t1", null, "460", "c", "o", "a", "ts", null, "2", "s"));
        // With the imsi, the third argument, null, the whole request is null, even though the
        // eighth argument is given this time.
        assertNull(CmdBillingRequest.identifyRequest("t1", null, null, "c", "o", "a", "ts", "1", "2", "s"));
        assertEquals("sendMobile=138&transactionID=t&clientType=3&sig=s",
                CmdBillingRequest.analysisGetCodeRequest("138", "t", 3, "s"));
        // The int 0 for testAppFlag is still written out; only the null object arguments drop out.
        assertEquals("pseudoIMSI=p&payMode=1&requestId=r&IMEI=i&AppID=a&AppChargeID=c&testAppFlag=0&channelId=ch&Aes=x",
                CmdBillingRequest.analysisRequest("p", 1, "r", "i", "a", "c", 0, null, null, "ch", null, null, "x"));
    }

    @Test
    public void payRequestListsOptionalFieldsOnlyWhenGiven() {
        List<NameValuePair> pairs = CmdBillingRequest.payRequest("sec", "p", "i", "a", "pkg", "c", "t", "v", null, "2", "x");
        StringBuilder names = new StringBuilder();
        for (NameValuePair pair : pairs) {
            names.append(pair.getName()).append(',');
        }
        // The null ninth argument leaves no pair, so the names run straight from validCode to
        // IntFVer.
        assertEquals("apSecret,pseudoIMSI,IMEI,appID,packageName,appChargeID,transactionID,validCode,IntFVer,Aes,",
                names.toString());
        assertEquals("x", pairs.get(pairs.size() - 1).getValue());
    }

    @Test
    public void billingResultParsesSuccessServerErrorAndGarbage() {
        CmdBillingRequestResult ok = new CmdBillingRequestResult("{\"chargeName\":\"gold\",\"chargePrice\":\"2\","
                + "\"chargeDesc\":\"d\",\"chargeType\":\"1\",\"appName\":\"g\",\"chargeUrlPrefix\":\"u\","
                + "\"transactionID\":\"t9\",\"chargeMobile\":\"m\",\"apName\":\"ap\",\"accessNo\":\"106\","
                + "\"smsContent\":\"sc\",\"smsFee\":\"2\",\"orderSn\":\"o1\"}");
        assertEquals(0, ok.error);
        assertEquals("t9", ok.transactionID);
        assertEquals("106", ok.accessNo);

        // A reply with a result code and no charge fields carries that code as the error and keeps
        // its description.
        CmdBillingRequestResult refused = new CmdBillingRequestResult("{\"result\":\"1105\",\"resultDesc\":\"no\"}");
        assertEquals(1105, refused.error);
        assertEquals("no", refused.errorDesc);

        // Text that is not JSON gives error 999 instead of throwing.
        assertEquals(999, new CmdBillingRequestResult("not json").error);
    }

    @Test
    public void getCodeAndOrderResultsFallBackTo1001() {
        CmdGetCodeResult code = new CmdGetCodeResult("{\"result\":\"0\",\"resultDesc\":\"sent\"}");
        assertEquals("0", code.Result);
        assertEquals("sent", code.resultDesc);
        // A reply without resultDesc turns Result into 1001, even though result itself was 0.
        assertEquals("1001", new CmdGetCodeResult("{\"result\":\"0\"}").Result);

        CmdOrderRequest order = new CmdOrderRequest("{\"result\":\"0\",\"resultDesc\":\"ok\",\"orderSn\":\"S1\"}");
        assertEquals("S1", order.orderSn);
        // Likewise, a missing orderSn makes Result 1001 and leaves orderSn null.
        CmdOrderRequest broken = new CmdOrderRequest("{\"result\":\"0\",\"resultDesc\":\"ok\"}");
        assertEquals("1001", broken.Result);
        assertNull(broken.orderSn);
    }
}
