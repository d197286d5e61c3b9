package com.cloud.client.api.identity.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.function.Consumer;

/**
 * The "id_token" and "scope" keys are independent, and each is omitted while null.
 */
public class AuthScope
{
	@JsonProperty("id_token")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private ResourceId idToken;

	@JsonProperty("scope")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private Scope scope;

	public void setScope(Scope scope)
	{
		this.scope = scope;
	}

	public void setIdToken(ResourceId idToken)
	{
		this.idToken = idToken;
	}

	public AuthScope withScope(Scope scope)
	{
		this.scope = scope;
		return this;
	}

	// The consumer is only called when a new scope had to be created.
	public AuthScope ensureScope(Consumer<Scope> consumer)
	{
		if (this.scope == null)
		{
			consumer.accept(this.scope = new Scope());
		}
		return this;
	}

	// The consumer is only called when a new id token had to be created.
	public AuthScope ensureIdToken(Consumer<ResourceId> consumer)
	{
		// An id token already present is kept, and the consumer is skipped.
		if (this.idToken == null)
		{
			// The field is set before the consumer runs, so the consumer fills in the stored
			// instance.
			consumer.accept(this.idToken = new ResourceId());
		}
		return this;
	}

	public ResourceId getIdToken()
	{
		return this.idToken;
	}

	public Scope getScope()
	{
		return this.scope;
	}

	public AuthScope withIdToken(ResourceId idToken)
	{
		this.idToken = idToken;
		return this;
	}
}
