package com.norrivan.smart.zigbeeBean;

import java.util.List;

/**
 * One gateway scene as sent in a ZigbeePayload. isAnyMet is -1 for a manual scene, 0 when all
 * conditions must hold and 1 when any one is enough.
 */
public class Scenes {
    private Integer sceneId;
    private Integer type;
    private Integer isAnyMet = -1;
    private Boolean status;
    private List<Object> conditions;
    /**
     * Raw, because the upload list mixes device, delay and gateway executions.
     */
    private List executions;
    private EffectVO effect;

    public Scenes() {
    }

    public Scenes(Integer isAnyMet, Integer sceneId, Boolean status, Integer type) {
        this.isAnyMet = isAnyMet;
        this.sceneId = sceneId;
        this.status = status;
        this.type = type;
    }

    public Integer getSceneId() {
        return sceneId;
    }

    public void setSceneId(Integer sceneId) {
        this.sceneId = sceneId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getIsAnyMet() {
        return isAnyMet;
    }

    public void setIsAnyMet(Integer isAnyMet) {
        this.isAnyMet = isAnyMet;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<Object> getConditions() {
        return conditions;
    }

    public void setConditions(List<Object> conditions) {
        this.conditions = conditions;
    }

    @SuppressWarnings("unchecked")
    public List<GatewayExecutionVO> getExecutions() {
        return executions;
    }

    public void setExecutions(List executions) {
        this.executions = executions;
    }

    public EffectVO getEffect() {
        return effect;
    }

    public void setEffect(EffectVO effect) {
        this.effect = effect;
    }
}
