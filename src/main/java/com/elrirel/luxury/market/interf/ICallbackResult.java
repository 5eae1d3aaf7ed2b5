package com.elrirel.luxury.market.interf;

/**
 * Callback that receives a single result object.
 */
public interface ICallbackResult {

    /**
     * @param object result
     */
    void onResult(Object object);
}
