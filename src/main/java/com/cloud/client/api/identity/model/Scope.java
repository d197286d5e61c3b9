package com.cloud.client.api.identity.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.function.Consumer;

/**
 * A scope may hold a domain, a project, both or neither. Each one that is null is left out of the
 * JSON.
 */
public class Scope
{
	@JsonProperty("domain")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private ScopeEntity domain;

	@JsonProperty("project")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private ScopeEntity project;

	public void setProject(ScopeEntity project)
	{
		this.project = project;
	}

	public void setDomain(ScopeEntity domain)
	{
		this.domain = domain;
	}

	public Scope withProject(ScopeEntity project)
	{
		this.project = project;
		return this;
	}

	// The consumer is only called when a new project had to be created.
	public Scope ensureProject(Consumer<ScopeEntity> consumer)
	{
		if (this.project == null)
		{
			consumer.accept(this.project = new ScopeEntity());
		}
		return this;
	}

	// The consumer is only called when a new domain had to be created.
	public Scope ensureDomain(Consumer<ScopeEntity> consumer)
	{
		// A domain already set is never replaced or passed to the consumer.
		if (this.domain == null)
		{
			// The new entity is stored first, so the consumer's changes are part of this scope.
			consumer.accept(this.domain = new ScopeEntity());
		}
		return this;
	}

	public ScopeEntity getDomain()
	{
		return this.domain;
	}

	public ScopeEntity getProject()
	{
		return this.project;
	}

	public Scope withDomain(ScopeEntity domain)
	{
		this.domain = domain;
		return this;
	}
}
