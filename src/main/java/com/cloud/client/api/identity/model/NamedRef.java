/*
 * Pairs an optional id and name for JSON binding; either may be null and is then left out, so a
 * reference can be sent by id alone, name alone or both.
 */
package com.cloud.client.api.identity.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NamedRef
{

	@JsonProperty("id")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private String id;

	@JsonProperty("name")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private String name;

	public void setName(String name)
	{
		this.name = name;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public NamedRef withName(String name)
	{
		this.name = name;
		return this;
	}

	public String getId()
	{
		return this.id;
	}

	public String getName()
	{
		return this.name;
	}

	public NamedRef withId(String id)
	{
		this.id = id;
		return this;
	}
}
