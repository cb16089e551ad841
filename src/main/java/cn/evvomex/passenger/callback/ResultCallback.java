/*
 * Callback whose success and failure methods each receive their result as a Bundle.
 */
package cn.evvomex.passenger.callback;

import android.os.Bundle;

public interface ResultCallback {  
      
    public abstract void onSuccess(Bundle resultData);
      
    public abstract void onFailure(Bundle resultData);  
      
}
