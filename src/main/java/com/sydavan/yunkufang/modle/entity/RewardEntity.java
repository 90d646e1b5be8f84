/*
 * Top-level holder of a single status string, separate from the RewardEntity nested in
 * ProjectEntity.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

public class RewardEntity implements Serializable {

    public String status;
}
