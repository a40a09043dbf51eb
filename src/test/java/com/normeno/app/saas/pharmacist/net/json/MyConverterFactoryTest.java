/*
 * Runs MyConverterFactory's response converter on its own, with no network call. The helper builds
 * a Retrofit instance only because the factory method takes one, asks the factory for a converter
 * for BaseResponse<UserInfoBean> and feeds it a JSON response body. The test checks that a
 * well-formed envelope fills code and result. It also checks that a body that is not JSON comes
 * back as an envelope with code 9999 and a fixed message instead of an exception.
 */
package com.normeno.app.saas.pharmacist.net.json;

import static org.junit.Assert.assertEquals;

import com.google.gson.reflect.TypeToken;
import com.normeno.app.saas.pharmacist.bean.UserInfoBean;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import me.goldze.mvvmhabit.http.BaseResponse;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Converter;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class MyConverterFactoryTest {

    private static BaseResponse<UserInfoBean> convert(String body) throws Exception {
        // The anonymous TypeToken subclass keeps the full generic type, so the factory sees
        // BaseResponse parameterised with UserInfoBean rather than the raw class.
        Type type = new TypeToken<BaseResponse<UserInfoBean>>() {}.getType();
        // Retrofit.Builder refuses to build without a base URL. Nothing is sent to this address.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1/").build();
        @SuppressWarnings("unchecked")
        Converter<ResponseBody, BaseResponse<UserInfoBean>> converter = (Converter<ResponseBody, BaseResponse<UserInfoBean>>)
                MyConverterFactory.create().responseBodyConverter(type, new Annotation[0], retrofit);
        // The converter is only offered the body; the media type is set to JSON so the body looks
        // like an ordinary API answer.
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), body));
    }

    @Test
    public void parsesTheEnvelopeAndAnswers9999ForABodyThatDoesNotParse() throws Exception {
        BaseResponse<UserInfoBean> ok = convert("{\"code\":0,\"message\":\"ok\",\"result\":{\"guid\":\"g1\"}}");
        assertEquals(0, ok.getCode());
        assertEquals("g1", ok.getResult().getGuid());

        // An HTML error page cannot be parsed as the envelope, so the converter must catch the
        // failure and build a response with code 9999 and its message itself.
        BaseResponse<UserInfoBean> broken = convert("<html>502</html>");
        assertEquals(9999, broken.getCode());
        assertEquals("无法解析数据", broken.getMessage());
    }
}
