/*
 * Turns a Retrofit response body into the type given as mType, and replaces any parse failure with
 * a BaseResponse carrying code 9999 so the caller gets an object instead of an exception.
 */
package com.normeno.app.saas.pharmacist.net.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 将ResponseBody转成指定类型
 */
public final class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    private Type mType;

    public MyGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type mType) {
        this.gson = gson;
        this.adapter = adapter;
        this.mType = mType;
    }


    /**
     * value.string() reads the whole body and closes it, so it cannot be read twice; parsing uses
     * a fresh Gson with mType rather than the stored adapter.
     */
    @Override
    public T convert(ResponseBody value) throws IOException {
        //ResponseBody 自带 Reader 属性 ,执行value.string()则 close
        String response = value.string();
        T result = (T) response;
        try {
            result = new Gson().fromJson(response, mType);
        }catch (Exception e){
            //解析异常
            result = parseByJSONObject(response);
        }
        return result;
    }

    private T parseByJSONObject(String response) {
        BaseResponse baseResponse = new BaseResponse<T>();
        baseResponse.setCode(9999);
        baseResponse.setMessage("无法解析数据");
        return (T) baseResponse;
    }
}
