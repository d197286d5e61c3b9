/*
 * Wraps a single id for JSON binding; when the id is null the object is written as empty braces.
 */
package com.cloud.client.api.identity.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

public class IdRef
{

	@JsonProperty("id")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private String id;

	public IdRef withId(String id)
	{
		this.id = id;
		return this;
	}

	public String getId()
	{
		return this.id;
	}

	public void setId(String id)
	{
		this.id = id;
	}
}
