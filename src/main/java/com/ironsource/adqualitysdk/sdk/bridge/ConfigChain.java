package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

public final class ConfigChain {

    private CampaignConfig own;
    private ConfigChain parent;

    public ConfigChain() {
    }

    /**
     * @param own    the campaign configuration
     * @param parent the parent configuration (may be null)
     */
    public ConfigChain(CampaignConfig own, ConfigChain parent) {
        this.own = own;
        this.parent = parent;
    }

    /**
     * @return the name of this chain's own configuration
     */
    public String getName() {
        return own.getName();
    }

    /**
     * @return the parent configuration or <tt>null</tt>
     */
    public ConfigChain getParent() {
        return parent;
    }

    /**
     * @return the list containing tags from all the configurations in this chain
     */
    public List<String> getAllTags() {
        List<String> list = new ArrayList<>(own.getTags());
        if (parent != null) {
            list.addAll(parent.getAllTags());
        }
        return list;
    }

    /**
     * @return the list containing items from all the configurations in this chain
     */
    public List<ConfigItem> getAllItems() {
        List<ConfigItem> list = new ArrayList<>(own.getItems());
        if (parent != null) {
            list.addAll(parent.getAllItems());
        }
        return list;
    }

    /**
     * Find the network configuration with the given name through the chain
     *
     * @param name the network name
     * @return the configuration instance or <tt>null</tt> if the configuration was not found in the whole chain
     */
    public NetworkConfig findNetwork(String name) {
        ConfigChain chain = this;
        NetworkConfig config;
        do {
            config = chain.own.getNetworks().get(name);
            if (config != null) {
                return config;
            }
            chain = chain.parent;
        } while (chain != null);
        return config;
    }

    /**
     * Find the rule with the given <tt>name</tt> through the chain.
     *
     * @param name the rule name
     * @return the rule or <tt>null</tt> if it is not found for the given <tt>name</tt> in the whole chain
     */
    public FunctionCall findRule(String name) {
        ConfigChain chain = this;
        FunctionCall rule;
        do {
            rule = chain.own.getRules().get(name);
            if (rule != null) {
                return rule;
            }
            chain = chain.parent;
        } while (chain != null);
        return rule;
    }
}
