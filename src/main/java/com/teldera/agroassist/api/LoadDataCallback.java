/*
 * Turns a Retrofit callback into success and error hooks. An HTTP-successful reply counts as
 * success only when its body is an API Response model whose status is null, or an ArrayList. Any
 * other reply, or a transport failure, goes to an onError overload that sets hasError. Both paths
 * then call onFinished. Once set, the flag is never cleared for this instance.
 */
package com.teldera.agroassist.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class LoadDataCallback<T> implements Callback<T> {
    protected Boolean hasError = false;
    private Context context;

    public abstract void onSuccess(Response<T> response);

    public LoadDataCallback(Context context) {
        this.context = context;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<T> call, Response<T> response) {
        // Success only for an API response without status, or for a plain list body
        if (response.isSuccessful() && ((response.body() instanceof com.teldera.agroassist.api.models.Response && ((com.teldera.agroassist.api.models.Response) response.body()).getStatus() == null) || response.body() instanceof ArrayList)) {
            onSuccess(response);
        } else {
            onError(response);
        }
        // Runs after either branch, so subclasses can put cleanup here whatever the outcome.
        onFinished();
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<T> call, Throwable t) {
        onError(t.getLocalizedMessage());
        onFinished();
    }

    public void onError(String errorMessage) {
        Log.e("error", errorMessage);
        this.hasError = true;
    }

    public void onError(Response<T> response) {
        this.hasError = true;
    }

    public Boolean getHasError() {
        return this.hasError;
    }

    public void onFinished() {
    }
}
