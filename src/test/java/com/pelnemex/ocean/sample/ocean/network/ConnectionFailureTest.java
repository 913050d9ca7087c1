package com.pelnemex.ocean.sample.ocean.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelnemex.ocean.StubRun;
import com.pelnemex.ocean.sample.ocean.entity.TimeResponseOceanEntity;
import com.pelnemex.ocean.sample.ocean.network.view.TimeAppViewOceanModel;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ConnectionFailureTest {

    @Test
    public void refusedConnectionDeliversAnEmptyReplyAndSwitchesToRemoteMode() throws Exception {
        StubRun.unreachableHost();
        TimeAppViewOceanModel viewModel = new TimeAppViewOceanModel();

        viewModel.fetchData("peluang-versions/infos", new HashMap<>());
        TimeResponseOceanEntity reply = StubRun.await(viewModel.getResponseLiveData());

        assertNull(reply.getPecode());
        // Remote mode is stored for the next start; this test sends nothing more.
        assertEquals(1, AppPrefs.getInstance().getDns());
    }
}
