/*
 * Describes a region as four optional strings (type, id, description and parent region id), bound
 * by Jackson to the JSON names in the annotations, with null fields left out on write. Fields are
 * filled through void setters or through chained with methods.
 */
package com.cloud.client.api.identity.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Region {
  @JsonProperty("type")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private String type;

  @JsonProperty("id")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private String id;

  @JsonProperty("description")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private String description;

  /**
   * Holds only the parent's id as a string, not a nested Region, and nothing here resolves it.
   */
  @JsonProperty("parent_region_id")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private String parentRegionId;

  /**
   * Returns this same instance, not a copy, so every call in a chain changes one object.
   */
  public Region withId(String id) {
    this.id = id;
    return this;
  }

  public String getType() {
    return type;
  }

  public String getParentRegionId() {
    return parentRegionId;
  }

  public Region withType(String type) {
    this.type = type;
    return this;
  }

  public void setParentRegionId(String parentRegionId) {
    this.parentRegionId = parentRegionId;
  }

  public Region withDescription(String description) {
    this.description = description;
    return this;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getDescription() {
    return description;
  }

  public Region withParentRegionId(String parentRegionId) {
    this.parentRegionId = parentRegionId;
    return this;
  }

  public String getId() {
    return id;
  }

  public void setDescription(String description) {
    this.description = description;
  }
}
