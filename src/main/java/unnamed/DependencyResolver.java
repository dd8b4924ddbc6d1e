/*
 * Checks that components' direct dependencies contain no cycle. buildGraph turns each
 * ComponentDependency into a ResolverNode indexed by ProviderKey (provided interface plus a
 * required flag), then links each node to the providers of its direct dependencies. selectRoots
 * picks the nodes nothing depends on, and resolveOrder peels roots off layer by layer, throwing
 * MissingDependencyException when some nodes never free up. Nodes and keys are built fresh on each
 * call, so nothing is kept between calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DependencyResolver {
    /**
     * Repeatedly removes nodes that have no dependents. Nodes left with both
     * dependents and dependencies are reported through the thrown exception.
     */
    public static void resolveOrder(List<ComponentDependency<?>> componentDependencies) {
        Set<ResolverNode> vertices = buildGraph(componentDependencies);
        Set<ResolverNode> roots = selectRoots(vertices);
        // Counts the nodes removed; compared below with the input size.
        int resolvedCount = 0;
        // Example: if A depends on B and B on C, roots start as {A}; removing A empties B's
        // dependents, so B becomes a root, then C, giving a count of 3. A cycle A↔B leaves roots
        // empty at once and the count at 0.
        while (!roots.isEmpty()) {
            ResolverNode resolverNode = roots.iterator().next();
            roots.remove(resolverNode);
            ++resolvedCount;
            for (ResolverNode dependency : resolverNode.getDependencies()) {
                // Only dependents shrink; dependency sets are never pruned, so hasNoDependencies
                // below still reflects the original graph.
                dependency.removeDependent(resolverNode);
                if (!dependency.hasNoDependents()) continue;
                roots.add(dependency);
            }
        }
        // Only nodes in the graph are counted, so a component providing no interfaces, which never
        // becomes a node, also makes the counts differ.
        if (resolvedCount != componentDependencies.size()) {
            ArrayList<ComponentDependency<?>> errorNodes = new ArrayList<ComponentDependency<?>>();
            for (ResolverNode vertice : vertices) {
                if (vertice.hasNoDependents() || vertice.hasNoDependencies()) continue;
                errorNodes.add(vertice.getComponent());
            }
            throw new MissingDependencyException(errorNodes);
        }
    }

    public static Set<ResolverNode> selectRoots(Set<ResolverNode> vertices) {
        HashSet<ResolverNode> roots = new HashSet<ResolverNode>();
        for (ResolverNode vertex: vertices) {
            if (!vertex.hasNoDependents()) continue;
            roots.add(vertex);
        }
        return roots;
    }

    public static Set<ResolverNode> buildGraph(List<ComponentDependency<?>> componentDependencies) {
        // A node with several interfaces is listed under several keys, but always as the same
        // object.
        HashMap<ProviderKey, Set<ResolverNode>> providedInBy = new HashMap<ProviderKey, Set<ResolverNode>>(componentDependencies.size());

        for (ComponentDependency<?> componentDependency: componentDependencies) {
            ResolverNode node = new ResolverNode(componentDependency);
            for (Class<?> cls : componentDependency.getProvidedInterfaces()) {
                // The required flag comes from the component's non-optionality, not from the
                // interface.
                ProviderKey key = new ProviderKey(cls, !componentDependency.isOptional());
                if (!providedInBy.containsKey(key)) {
                    providedInBy.put(key, new HashSet<>());
                }

                Set<ResolverNode> providers = providedInBy.get(key);
                // A second provider is rejected only when the key's required flag is false, that
                // is, when the component is optional; keys from non-optional components collect
                // every provider.
                if (!providers.isEmpty() && !ProviderKey.isRequired(key)) {
                    throw new IllegalArgumentException(
                            String.format("Multiple components provide %s.",
                                    cls));
                }
                providers.add(node);
            }
        }

        // A node listed under several keys is visited once per key; the sets absorb the repeated
        // edges.
        for (Set<ResolverNode> dependentNodes : providedInBy.values()) {
            for (ResolverNode resolverNode : dependentNodes) {
                for (Dependency dependency : resolverNode.getComponent().getDependencies()) {
                    // Non-direct dependencies add no edge and so never affect the ordering.
                    if (!dependency.isDirect()) {
                        continue;
                    }
                    // This lookup matches providers only when the dependency's isRequired equals
                    // the providing component's non-optionality.
                    Set<ResolverNode> resolverNodeSetRequired = providedInBy.get(new ProviderKey(dependency.getInterface(), dependency.isRequired()));

                    // No matching provider means no edge; an absent provider is not reported here.
                    if (resolverNodeSetRequired == null) {
                        continue;
                    }

                    for (ResolverNode requiredNode : resolverNodeSetRequired) {
                        resolverNode.addDependency(requiredNode);
                        requiredNode.addDependent(resolverNode);
                    }
                }
            }
        }

        // Each node is collected once, since ResolverNode keeps Object identity in a HashSet.
        HashSet<ResolverNode> vertices = new HashSet<ResolverNode>();
        for (Set<ResolverNode> vertexSet : providedInBy.values()) {
            vertices.addAll(vertexSet);
        }
        return vertices;
    }

    /**
     * Graph vertex: dependencies are the nodes this one needs, and dependents are the nodes that
     * need it; buildGraph always adds both directions of an edge together.
     */
    public static class ResolverNode {
        public final ComponentDependency<?> component;
        public final Set<ResolverNode> dependencies;
        public final Set<ResolverNode> dependents;

        public ResolverNode(ComponentDependency<?> component) {
            this.dependencies = new HashSet<ResolverNode>();
            this.dependents = new HashSet<ResolverNode>();
            this.component = component;
        }

        public void addDependency(ResolverNode dependency) {
            this.dependencies.add(dependency);
        }

        public void addDependent(ResolverNode dependent) {
            this.dependents.add(dependent);
        }

        public ComponentDependency<?> getComponent() {
            return this.component;
        }

        public Set<ResolverNode> getDependencies() {
            return this.dependencies;
        }

        public boolean hasNoDependencies() {
            return this.dependencies.isEmpty();
        }

        public boolean hasNoDependents() {
            return this.dependents.isEmpty();
        }

        public void removeDependent(ResolverNode resolverNode) {
            this.dependents.remove(resolverNode);
        }
    }

    /**
     * Equality uses both type and required, so one interface gets separate entries for optional
     * and non-optional providers.
     */
    public static class ProviderKey {
        public final Class<?> type;
        public final boolean required;

        public static boolean isRequired(ProviderKey key) {
            return key.required;
        }

        public ProviderKey(Class<?> type, boolean required) {
            this.type = type;
            this.required = required;
        }

        @Override
        public boolean equals(Object value) {
            if (value instanceof ProviderKey) {
                ProviderKey other = (ProviderKey) value;
                return other.type.equals(this.type) && (other.required == this.required);
            }

            return false;
        }

        @Override
        public int hashCode() {
            // Mixes both fields used by equals, so equal keys share a hash; type must be non-null
            // here and in equals.
            return (1000003 * (this.type.hashCode() ^ 1000003))
                    ^ Boolean.valueOf(this.required).hashCode();
        }
    }
}
