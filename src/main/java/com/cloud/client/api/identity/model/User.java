/*
 * JSON-bound user with scalar name and id plus two nested objects, a domain reference and a
 * federation block under the "OS-FEDERATION" key. Nested objects can be passed in whole through
 * the with and set methods or created lazily by the ensure methods, which hand the fresh instance
 * to a consumer for filling.
 */
package com.cloud.client.api.identity.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.function.Consumer;

public class User
{
	@JsonProperty("name")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private String name;

	@JsonProperty("id")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private String id;

	@JsonProperty("OS-FEDERATION")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private Federation federation;

	@JsonProperty("domain")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private NamedRef domain;

	// The consumer is only called when a new domain had to be created.
	public User ensureDomain(Consumer<NamedRef> consumer)
	{
		// When a domain is already present the consumer is skipped and the existing NamedRef is
		// left unchanged, so edits to it must go through getDomain.
		if (this.domain == null)
		{
			consumer.accept(this.domain = new NamedRef());
		}
		return this;
	}

	public Federation getFederation()
	{
		return this.federation;
	}

	public String getName()
	{
		return this.name;
	}

	public User withName(String name)
	{
		this.name = name;
		return this;
	}

	// The consumer is only called when a new federation had to be created.
	public User ensureFederation(Consumer<Federation> consumer)
	{
		// Same rule as ensureDomain; a federation set earlier by withFederation is never replaced
		// here.
		if (this.federation == null)
		{
			consumer.accept(this.federation = new Federation());
		}
		return this;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public User withDomain(NamedRef domain)
	{
		this.domain = domain;
		return this;
	}

	public void setFederation(Federation federation)
	{
		this.federation = federation;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public NamedRef getDomain()
	{
		return this.domain;
	}

	public User withId(String id)
	{
		this.id = id;
		return this;
	}

	public User withFederation(Federation federation)
	{
		this.federation = federation;
		return this;
	}

	public String getId()
	{
		return this.id;
	}

	public void setDomain(NamedRef domain)
	{
		this.domain = domain;
	}
}
