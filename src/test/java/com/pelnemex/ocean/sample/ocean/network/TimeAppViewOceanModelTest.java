package com.pelnemex.ocean.sample.ocean.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;
import com.pelnemex.ocean.StubRun;
import com.pelnemex.ocean.sample.ocean.entity.TimeBaseOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeResponseOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeUserTimeInfoOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeVersionTimeUpgradeOceanEntity;
import com.pelnemex.ocean.sample.ocean.network.view.TimeAppViewOceanModel;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;
import com.pelnemex.ocean.sample.ocean.util.JsonHelper;
import com.pelnemex.ocean.stub.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TimeAppViewOceanModelTest {

    @Test
    public void signedRequestReachesTheServerAndItsRepliesParse() throws Exception {
        StubBackend backend = StubRun.backend();
        TimeAppViewOceanModel viewModel = new TimeAppViewOceanModel();

        viewModel.fetchData("peluang-versions/infos", new HashMap<>());
        TimeResponseOceanEntity reply = StubRun.await(viewModel.getResponseLiveData());
        TimeBaseOceanEntity<TimeVersionTimeUpgradeOceanEntity> version = JsonHelper.getInstance().fromJson(reply.getPecode(),
                new TypeToken<TimeBaseOceanEntity<TimeVersionTimeUpgradeOceanEntity>>() {}.getType());
        assertEquals(0, version.getCode());
        assertEquals("1.0.3", version.getData().getFVersionNo());
        assertEquals("peluang-versions/infos", backend.paths().get(backend.paths().size() - 1));

        // A refused login comes back as the server's code and message.
        Map<String, Object> login = new HashMap<>();
        login.put("mobile", "0811000000");
        login.put("pwd", "wrongpass");
        viewModel.fetchData("peluang-logins/ver-mobile", login);
        TimeBaseOceanEntity<TimeUserTimeInfoOceanEntity> refused = JsonHelper.getInstance().fromJson(
                StubRun.await(viewModel.getResponseLiveData()).getPecode(),
                new TypeToken<TimeBaseOceanEntity<TimeUserTimeInfoOceanEntity>>() {}.getType());
        assertNotEquals(0, refused.getCode());
        assertEquals("Nomor ponsel atau kata sandi salah", refused.getMessage());
        assertNull(refused.getData());
        assertEquals(0, AppPrefs.getInstance().getDns());
    }
}
