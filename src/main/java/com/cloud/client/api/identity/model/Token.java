/*
 * Models an identity token that Jackson binds to JSON: user, project and domain objects, issue and
 * expiry time strings, and lists of methods, roles and catalog endpoints, each omitted while null.
 * Values arrive through void setters, through chained with methods that keep the given reference,
 * or through add and edit helpers that create an empty list or a new object on first use.
 */
package com.cloud.client.api.identity.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class Token {

  @JsonProperty("user")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private User user;

  @JsonProperty("issued_at")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private String issuedAt;

  @JsonProperty("project")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private Project project;

  @JsonProperty("expires_at")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private String expiresAt;

  @JsonProperty("domain")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private NamedRef domain;

  /**
   * Starts null, so an untouched token writes no methods property. Once addMethod or editMethods
   * replaces the null with a new ArrayList, an empty list is written as [].
   */
  @JsonProperty("methods")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private List<String> methods = null;

  @JsonProperty("roles")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private List<Role> roles = null;

  @JsonProperty("catalog")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private List<Endpoint> catalog = null;

  /**
   * Creates a new Project and passes it to the consumer only when none is set. If a project
   * already exists, the consumer is never called and the token is returned unchanged. For example,
   * after withProject(p), editProject(c) does not run c on p.
   */
  public Token editProject(Consumer<Project> consumer) {
    if (this.project == null) {
      this.project = new Project();
      consumer.accept(this.project);
    }

    return this;
  }

  public Token withProject(Project project) {
    this.project = project;
    return this;
  }

  /**
   * Follows the same rule as editProject: the consumer only ever sees a freshly created NamedRef,
   * never one that was already set.
   */
  public Token editDomain(Consumer<NamedRef> consumer) {
    if (this.domain == null) {
      this.domain = new NamedRef();
      consumer.accept(this.domain);
    }

    return this;
  }

  public Token withDomain(NamedRef domain) {
    this.domain = domain;
    return this;
  }

  public List<Role> getRoles() {
    return roles;
  }

  public List<Endpoint> getCatalog() {
    return catalog;
  }

  public Token withIssuedAt(String issuedAt) {
    this.issuedAt = issuedAt;
    return this;
  }

  public void setIssuedAt(String issuedAt) {
    this.issuedAt = issuedAt;
  }

  public Token withMethods(List<String> methods) {
    this.methods = methods;
    return this;
  }

  public Token addRole(Role role) {
    if (this.roles == null) this.roles = new ArrayList<Role>();
    this.roles.add(role);
    return this;
  }

  public Token withRoles(List<Role> roles) {
    this.roles = roles;
    return this;
  }

  public void setCatalog(List<Endpoint> catalog) {
    this.catalog = catalog;
  }

  public void setRoles(List<Role> roles) {
    this.roles = roles;
  }

  public void setExpiresAt(String expiresAt) {
    this.expiresAt = expiresAt;
  }

  public String getIssuedAt() {
    return issuedAt;
  }

  public Project getProject() {
    return project;
  }

  /**
   * Same rule as editProject: the consumer runs only when no user was set yet.
   */
  public Token editUser(Consumer<User> consumer) {
    if (this.user == null) {
      this.user = new User();
      consumer.accept(this.user);
    }

    return this;
  }

  public List<String> getMethods() {
    return methods;
  }

  public Token withUser(User user) {
    this.user = user;
    return this;
  }

  public String getExpiresAt() {
    return expiresAt;
  }

  public Token addCatalogEntry(Endpoint entry) {
    if (this.catalog == null) this.catalog = new ArrayList<Endpoint>();
    this.catalog.add(entry);
    return this;
  }

  /**
   * Keeps the given list itself, so later addCatalogEntry calls also change the caller's list.
   */
  public Token withCatalog(List<Endpoint> catalog) {
    this.catalog = catalog;
    return this;
  }

  /**
   * Unlike the object edit helpers, this always calls the consumer, first creating an empty list
   * if methods is null. Changes the consumer makes go into the token's own list.
   */
  public Token editMethods(Consumer<List<String>> consumer) {
    if (this.methods == null) {
      this.methods = new ArrayList<>();
    }
    consumer.accept(this.methods);
    return this;
  }

  public Token editRoles(Consumer<List<Role>> consumer) {
    if (this.roles == null) {
      this.roles = new ArrayList<>();
    }
    consumer.accept(this.roles);
    return this;
  }

  public User getUser() {
    return user;
  }

  public Token withExpiresAt(String expiresAt) {
    this.expiresAt = expiresAt;
    return this;
  }

  public void setMethods(List<String> methods) {
    this.methods = methods;
  }

  public void setProject(Project project) {
    this.project = project;
  }

  public void setUser(User user) {
    this.user = user;
  }

  public void setDomain(NamedRef domain) {
    this.domain = domain;
  }

  public Token addMethod(String method) {
    if (this.methods == null) this.methods = new ArrayList<String>();
    this.methods.add(method);
    return this;
  }

  public NamedRef getDomain() {
    return domain;
  }

  public Token editCatalog(Consumer<List<Endpoint>> consumer) {
    if (this.catalog == null) {
      this.catalog = new ArrayList<>();
    }
    consumer.accept(this.catalog);
    return this;
  }
}
