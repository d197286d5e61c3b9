/*
 * Holds a credential record that Jackson maps to JSON. The security token, secret, access value
 * and expiry are plain strings stored under the property names in their annotations, and any field
 * left null is omitted when the object is written. Each value can be set by a void setter or by a
 * with method that returns this same instance, so calls chain, as in new
 * Credentials().withAccess(a).withSecret(s).
 */
package com.cloud.client.api.identity.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Credentials {

  @JsonProperty("securitytoken")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private String securityToken;

  @JsonProperty("secret")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private String secret;

  /**
   * Kept as the raw JSON string; nothing here parses or checks it as a time.
   */
  @JsonProperty("expires_at")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private String expiresAt;

  @JsonProperty("access")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private String access;

  public Credentials withExpiresAt(String expiresAt) {
    this.expiresAt = expiresAt;
    return this;
  }

  public String getSecurityToken() {
    return securityToken;
  }

  public String getSecret() {
    return secret;
  }

  public Credentials withSecurityToken(String securityToken) {
    this.securityToken = securityToken;
    return this;
  }

  public void setSecret(String secret) {
    this.secret = secret;
  }

  public Credentials withAccess(String access) {
    this.access = access;
    return this;
  }

  public void setSecurityToken(String securityToken) {
    this.securityToken = securityToken;
  }

  public void setExpiresAt(String expiresAt) {
    this.expiresAt = expiresAt;
  }

  public String getAccess() {
    return access;
  }

  public Credentials withSecret(String secret) {
    this.secret = secret;
    return this;
  }

  public String getExpiresAt() {
    return expiresAt;
  }

  public void setAccess(String access) {
    this.access = access;
  }
}
