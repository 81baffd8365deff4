/*
 * Subclassing fastjson's TypeReference captures LinkedHashMap<String, String>, so parsing yields
 * an insertion-ordered string map.
 */
package app.wallet.listeners;

import com.alibaba.fastjson.TypeReference;
import com.neo.ssp.activity.wallet.WithdrawDetailsActivity;

import java.util.LinkedHashMap;

public class WithdrawDetailsTypeReference extends TypeReference<LinkedHashMap<String, String>> {
    public WithdrawDetailsTypeReference(WithdrawDetailsActivity activity) {
        super();
    }
}
