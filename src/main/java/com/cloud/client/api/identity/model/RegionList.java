/*
 * Wraps a list of Region entries under the JSON name regions, alongside whatever CredentialBase
 * contributes. The list starts null, so it is omitted on write until it is set or until addRegion
 * or editRegions creates it.
 */
package com.cloud.client.api.identity.model;

import com.cloud.client.api.CredentialBase;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class RegionList extends CredentialBase {

  @JsonProperty("regions")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private List<Region> regions = null;

  public List<Region> getRegions() {
    return regions;
  }

  public RegionList addRegion(Region region) {
    if (this.regions == null) {
      this.regions = new ArrayList<>();
    }
    this.regions.add(region);
    return this;
  }

  public RegionList editRegions(Consumer<List<Region>> consumer) {
    if (this.regions == null) {
      this.regions = new ArrayList<>();
    }
    consumer.accept(this.regions);
    return this;
  }

  /**
   * Stores the caller's list itself, not a copy. A later addRegion appends to that list, and
   * throws if the list is unmodifiable.
   */
  public RegionList withRegions(List<Region> regions) {
    this.regions = regions;
    return this;
  }

  public void setRegions(List<Region> regions) {
    this.regions = regions;
  }
}
