package com.welretix.pptczd.api.crypto;

import ZZZtcCpPp.DdDPtc;
import ZZZtcCpPp.TTcdp;
import ZZZtcCpPp.dPPtZCdpDp;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class HeaderInterceptor implements DdDPtc {

    private Map<String, String> headers;

    @Override
    public dPPtZCdpDp intercept(dtZzpZ_2 chain) throws IOException {

        TTcdp.dtZzpZ_2 builder = chain.ztDPDTp().TttzPccd();
        if (headers != null && headers.size() > 0) {
            Set<String> keys = headers.keySet();
            for (String headerKey : keys) {
                builder.dtZzpZ(headerKey, headers.get(headerKey)).zdtTtZzddd();
            }
        }
        return chain.dtZzpZ(builder.zdtTtZzddd());
    }
}
