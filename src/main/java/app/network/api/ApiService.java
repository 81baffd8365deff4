package app.network.api;

import g.a.k_2;

import java.util.Map;

import k.h0;

import n.b0;
import n.j0.e_2;
import n.j0.l_2;
import n.j0.r;
import n.j0.u;

/**
 * API接口
 */
public interface ApiService {

    /**
     * Every method takes the full request URL as an argument.
     */
    @e_2
    n.d_2<h0> getRaw(@u String url);

    @e_2
    k_2<b0<h0>> getRx(@u String url);

    /**
     * HomeRequest calls fetchRaw with a URL and a parameter map; AuthRequest calls getRaw with
     * only a URL.
     */
    @n.j0.d_2
    @l_2
    n.d_2<h0> fetchRaw(@u String url, @n.j0.c_2 Map<String, Object> map);

    @n.j0.d_2
    @l_2
    k_2<b0<h0>> fetchRx(@u String url, @n.j0.c_2 Map<String, Object> map);

    @e_2
    k_2<b0<h0>> postRx(@u String url,
                       @r Map<String, Object> map);
}
