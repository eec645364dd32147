/*
 * Implements the Facebook API for Android by passing each call to the field facebook and reporting
 * results through FacebookListener callbacks. init must run first: it creates facebook, loads the
 * stored token and expiry into it, and registers an activity listener. That listener re-extends
 * the token on every resume and forwards activity results to facebook. authorize, dialog and
 * extendAccessToken post their work to the UI thread and answer later, whereas logout and request
 * run on the caller's thread. After a token change, the new values are read back from facebook and
 * persisted through saveFacebookToken.
 */
package lorvario.common.gdx.api.impl;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.FacebookError;
import com.facebook.android.a;
import com.facebook.android.c;
import com.facebook.android.d;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Set;

import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.common.gdx.api.FacebookApi.ErrorMessage;
import lorvario.common.gdx.api.FacebookApi.FacebookListener;
import lorvario.common.gdx.api.FacebookApi.Parameters;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.StringHelper;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public class AndroidFacebookApiImpl extends FacebookApiImpl {                                                             

    protected static final Log LOG = LogFactory.getLog(AndroidFacebookApiImpl.class);
                        
    @Autowired
    public GdxContextGameActivity activity;
    
    /**
     * Stays null until init runs, and every other method dereferences it, so any call made before
     * init throws NullPointerException.
     */
    a facebook;

    @Override
    public void init() {
        super.init();

        facebook = new a(app_id);

        String token = access_token.getValue();
        // An empty stored token is passed as null, so an empty string and an unset value reach
        // facebook in the same form.
        facebook.a(StringHelper.isEmpty(token) ? null : token);
        facebook.a(access_expires.getValue());
        
        // With a null listener, success shows only through the saveFacebookToken call in
        // onComplete, and failures are silently dropped.
        extendAccessToken(null);
        
        // Each resume re-runs the token extension, and each activity result is handed to facebook
        // so that flows started by authorize can reach their callbacks.
        activity.listeners().add(new GdxContextGameActivity.Listener.Adapter() {
            
            @Override
            public void onResume() {
                super.onResume();
                extendAccessToken(null);
            }
            
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                facebook.a(requestCode, resultCode, data);
            }
            
            
        });
    }

    @Override
    public void authorize(final String[] permissions, final FacebookListener listener) {
        
        // Posting to the UI thread makes authorize return at once; the listener is called later
        // from one of the callbacks below.
        activity.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                facebook.a(activity, permissions, new c() {
                    
                    @Override
                    public void onComplete(Bundle values) {
                        LOG.info("Facebook authorize. onComplete", values);
                        // The token and expiry are saved before the listener runs, so a listener
                        // that calls getAccessToken or getAccessExpires already sees the new
                        // values.
                        saveFacebookToken(facebook.b(), facebook.c());
                        if (listener != null) {
                            // The bundle is flattened by getResponseString; for example, keys x
                            // and y with values 1 and 2 give "x=1&y=2", in keySet order.
                            listener.onComplete(getResponseString(values));
                        }
                    }
                    
                    @Override
                    public void onFacebookError(FacebookError error) {
                        LOG.error(error);
                        if (listener != null) {
                            // FacebookError maps to FACEBOOK_ERROR and DialogError maps to
                            // CONNECTION_ERROR; dialog and extendAccessToken use the same mapping.
                            listener.onFail(ErrorMessage.FACEBOOK_ERROR);
                        }
                    }
                    
                    @Override
                    public void onError(DialogError e) {
                        LOG.error(e);
                        if (listener != null) {
                            listener.onFail(ErrorMessage.CONNECTION_ERROR);
                        }
                    }
                    
                    @Override
                    public void onCancel() {
                        LOG.info("Facebook authorize. onCancel");
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                });
            }
        });

    }

    @Override
    public void logout(FacebookListener listener) {
        
        try {
            // Runs on the calling thread. Only IOException is caught, so any other exception from
            // this call propagates to the caller and nothing is saved.
            facebook.a(activity.getApplicationContext());
            saveFacebookToken(facebook.b(), facebook.c());
            if (listener != null) {
                listener.onComplete(null);
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onFail(ErrorMessage.CONNECTION_ERROR);
            }
            
        }
    }

    @Override
    public void extendAccessToken(final FacebookListener listener) {
                                
        activity.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                facebook.a(activity, new d() {
                    
                    @Override
                    public void onFacebookError(FacebookError error) {
                        if (listener != null) {
                            listener.onFail(ErrorMessage.FACEBOOK_ERROR);
                        }
                    }
                    
                    @Override
                    public void onError(Error error) {
                        if (listener != null) {
                            listener.onFail(ErrorMessage.CONNECTION_ERROR);
                        }
                    }
                    
                    @Override
                    public void onComplete(Bundle values) {
                        // The expiry comes through getAccessExpires, which reads facebook.c(), the
                        // same source authorize uses.
                        saveFacebookToken(facebook.b(), getAccessExpires());
                        if (listener != null) {
                            listener.onComplete(null);
                        }                                
                    }
                });
            }
        });
    }

    @Override
    public boolean isSessionValid() {
        return facebook.a();
    }

    @Override
    public long getAccessExpires() {
        return facebook.c();
    }

    public a getFacebook() {
        return facebook;
    }

    @Override
    public String getAccessToken() {
        return facebook.b();
    }

    @Override
    public void dialog(final String action, final FacebookListener listener, final Parameters... parameters) {
        // The callbacks below call listener without null checks, so a null listener is rejected
        // here, before anything is posted.
        if (listener == null) {
            throwRuntime("Dialog listener can't be null");
        }
        
        activity.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                c l = new c() {

                    @Override
                    public void onFacebookError(FacebookError e) {
                        listener.onFail(ErrorMessage.FACEBOOK_ERROR);
                    }

                    @Override
                    public void onError(DialogError e) {
                        listener.onFail(ErrorMessage.CONNECTION_ERROR);
                    }

                    @Override
                    public void onComplete(Bundle values) {
                        // A completion that carries a null or empty bundle counts as a cancel, so
                        // onComplete only ever receives a non-empty response string.
                        if (values == null || values.isEmpty()) {
                            listener.onCancel();
                        } else {
                            listener.onComplete(getResponseString(values));
                        }
                    }

                    @Override
                    public void onCancel() {
                        listener.onCancel();
                    }
                };

                facebook.a(activity, action, getBundle(parameters), l);
            }
        });
        
    }

    @Override
    public String request(String graphPath, FacebookListener listener, String httpMethod, Parameters... parameters) {
        // Stays null on every caught failure, so the caller gets null and the listener gets
        // onFail.
        String result = null;
        
        try {
            // Runs synchronously on the caller's thread, and the response is unescaped before it
            // is either returned or passed to the listener.
            result = StringHelper.unescape(facebook.a(graphPath, getBundle(parameters), httpMethod));
            if (listener != null) {
                listener.onComplete(result);
            }
        } catch (FileNotFoundException e) {
            if (listener != null) {
                listener.onFail(ErrorMessage.CONNECTION_ERROR);
            }
        } catch (MalformedURLException e) {
            if (listener != null) {
                listener.onFail(ErrorMessage.URL_ERROR);
            }                            
        } catch (IOException e) {
            if (listener != null) {
                listener.onFail(ErrorMessage.CONNECTION_ERROR);
            }
        }
        
        return result;
    }

    @Override
    public String request(String graphPath, FacebookListener listener, Parameters... parameters) {
        // Without an explicit HTTP method, requests default to GET.
        return request(graphPath, listener, "GET", parameters);
    }

    @Override
    public void setAccessExpires(long access_expires) {
        facebook.a(access_expires);
    }

    @Override
    public void setAccessToken(String access_token) {
        facebook.a(access_token);
    }

    final Bundle getBundle(Parameters... parameters) {
        // With no parameters, the shared Bundle.EMPTY is returned untouched; otherwise a new
        // Bundle sized to the count is used. If two parameters share a name, the later value
        // overwrites the earlier one.
        Bundle b = parameters == null || parameters.length == 0 ? Bundle.EMPTY : new Bundle(parameters.length);
        if (parameters != null) {
            for (Parameters p : parameters) {
                b.putString(p.name, p.value);
            }
        }
        return b;
    }
    
    /** Joins the bundle entries as key=value pairs separated by '&'. */
    final String getResponseString(Bundle bundle) {
        if (bundle == null || bundle.isEmpty()) {
            return "";
        }
        
        // The 28 characters per entry are only a starting capacity; the builder grows if the
        // entries are longer.
        StringBuilder b = new StringBuilder(bundle.size() * 28);
                        
        Set<String> keys = bundle.keySet();
        int size = keys.size(), i = 0;
        for (String string : keys) {
            
            b.append(string);
            b.append('=');
            b.append(bundle.getString(string));
            // The counter places '&' between entries but not after the last one; for example,
            // three keys give "a=1&b=2&c=3".
            i++;
            if (i < size) {
                b.append("&");
            }
        }
        
        return b.toString();
    }
    
}
