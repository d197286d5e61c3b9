/*
 * JSON-bound project description whose fields are all nullable, so only values that were set are
 * written; setters return void while with-methods return this for chaining.
 */
package com.cloud.client.api.identity.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Project
{

	/**
	 * Boxed Boolean so that null can mean "not given" and be omitted from the JSON, distinct from
	 * an explicit false.
	 */
	@JsonProperty("enabled")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private Boolean enabled;

	@JsonProperty("parent_id")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private String parentId;

	@JsonProperty("domain_id")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private String domainId;

	@JsonProperty("name")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private String name;

	@JsonProperty("is_domain")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private Boolean isDomain;

	public void setParentId(String parentId)
	{
		this.parentId = parentId;
	}

	public String getName()
	{
		return this.name;
	}

	public Project withParentId(String parentId)
	{
		this.parentId = parentId;
		return this;
	}

	/**
	 * Returns the raw Boolean, which is null when the key was absent; unboxing it in a boolean
	 * condition then throws NullPointerException.
	 */
	public Boolean isDomain()
	{
		return this.isDomain;
	}

	public Project withEnabled(Boolean enabled)
	{
		this.enabled = enabled;
		return this;
	}

	public Project withName(String name)
	{
		this.name = name;
		return this;
	}

	public void setEnabled(Boolean enabled)
	{
		this.enabled = enabled;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setIsDomain(Boolean isDomain)
	{
		this.isDomain = isDomain;
	}

	public void setDomainId(String domainId)
	{
		this.domainId = domainId;
	}

	public String getDomainId()
	{
		return this.domainId;
	}

	public Project withDomainId(String domainId)
	{
		this.domainId = domainId;
		return this;
	}

	public Project withIsDomain(Boolean isDomain)
	{
		this.isDomain = isDomain;
		return this;
	}

	/**
	 * Same null behaviour as isDomain: null, true and false are three distinct results.
	 */
	public Boolean isEnabled()
	{
		return this.enabled;
	}

	public String getParentId()
	{
		return this.parentId;
	}
}
