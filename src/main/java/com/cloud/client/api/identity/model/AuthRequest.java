package com.cloud.client.api.identity.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.function.Consumer;

/**
 * Top-level request body, with everything nested under "auth". With auth null, it serializes as
 * {}.
 */
public class AuthRequest
{

	@JsonProperty("auth")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private AuthScope auth;

	// The consumer is only called when a new auth block had to be created.
	public AuthRequest ensureAuth(Consumer<AuthScope> consumer)
	{
		// An existing auth block is kept, and the consumer is not run.
		if (this.auth == null)
		{
			consumer.accept(this.auth = new AuthScope());
		}
		return this;
	}

	public AuthRequest withAuth(AuthScope auth)
	{
		this.auth = auth;
		return this;
	}

	public AuthScope getAuth()
	{
		return this.auth;
	}

	public void setAuth(AuthScope auth)
	{
		this.auth = auth;
	}
}
