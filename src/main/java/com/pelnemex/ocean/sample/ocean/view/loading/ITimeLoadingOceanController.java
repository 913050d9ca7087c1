/*
 * Names the display states a time loading overlay can be in.
 */
package com.pelnemex.ocean.sample.ocean.view.loading;

public interface ITimeLoadingOceanController {


    enum State {
        HIDDEN,
        LOADING,
        CONNECTION_FAILED,
        NETWORK_ERROR,
        NO_DATA,
    }

}
